package eu.welvador.sdk4game.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import eu.welvador.sdk4game.R;
import eu.welvador.sdk4game.Sdk4GameHelper;
import eu.welvador.sdk4game.SignInResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Starts the stand-in server and a game's activity holding a Sdk4GameHelper. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    static final String APP_ID = "1001";
    static final long HOUR = 3600000L;

    protected Application app;
    protected ScriptedServer server;
    protected HostActivity host;
    protected Sdk4GameHelper helper;
    protected ShadowActivity.IntentForResult startedForResult;
    protected ActivityController<SignInActivity> signInController;

    @Before
    public void startServerAndHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the process-wide clients hold the application of the test that made them
        for (Class<?> type : new Class<?>[] {AccountManagerClient.class, AccountHelper.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        server = new ScriptedServer();
        server.pointAt(app);
        host = Robolectric.setupActivity(HostActivity.class);
        helper = new Sdk4GameHelper(host, APP_ID);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the SignInActivity that the game's activity asked for. */
    protected SignInActivity startSignInActivity() {
        startedForResult = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Sdk4GameHelper.SIGN_IN_REQUEST_CODE, startedForResult.requestCode);
        signInController = Robolectric.buildActivity(SignInActivity.class, startedForResult.intent).setup();
        return signInController.get();
    }

    protected static WebView topWebView(Activity activity) {
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.webViewsContainer);
        return (WebView) container.getChildAt(container.getChildCount() - 1);
    }

    /** Calls the page's NativeBridge, as the sign-in page does. */
    protected static void callBridge(Activity activity, String name, String... args) throws Exception {
        Object bridge = shadowOf(topWebView(activity)).getJavascriptInterface("NativeBridge");
        for (Method method : bridge.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                method.setAccessible(true);
                method.invoke(bridge, (Object[]) args);
                return;
            }
        }
        fail("no bridge method " + name);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, 10 ms of its clock a round, until the condition holds, for ten seconds
     * at most.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            Thread.sleep(5);
        }
    }

    protected static void awaitFinish(final Activity activity) throws Exception {
        await(() -> activity.isFinishing());
    }

    /** Hands the finished activity's result to the game's activity, as Android does. */
    protected void handResultToHost(Activity finished, Intent startIntent) {
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(host).receiveResult(startIntent, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Waits for the sign-in screen to finish and hands its result to the game's activity. */
    protected void completeSignIn(SignInActivity activity) throws Exception {
        awaitFinish(activity);
        handResultToHost(activity, startedForResult.intent);
    }

    /** Saves a token the stand-in issued, as an earlier sign-in does. */
    protected String saveToken(String userId, long expiresAt, boolean isEmbryo) {
        String token = server.issueToken(userId, expiresAt);
        Sdk4GameInnerProperties.setAccessTokenInfo(app, userId, token, expiresAt, isEmbryo);
        return token;
    }

    /** Waits until the top web view has loaded a URL that contains the text. */
    protected static String awaitPage(final Activity activity, final String text) throws Exception {
        await(() -> {
            WebView webView = topWebView(activity);
            String url = webView == null ? null : shadowOf(webView).getLastLoadedUrl();
            return url != null && url.contains(text);
        });
        return shadowOf(topWebView(activity)).getLastLoadedUrl();
    }

    /** The game's activity got RESULT_OK with a sign-in code that the stand-in signed. */
    protected SignInResult assertSignedIn() {
        assertEquals(Sdk4GameHelper.SIGN_IN_REQUEST_CODE, host.requestCode);
        assertEquals(Activity.RESULT_OK, host.resultCode);
        SignInResult result = helper.getSignInResult(host.data);
        assertTrue(result.getSignInCodeJson(), server.verify(result.getSignInCodeJson(), result.getSignature()));
        return result;
    }
}
