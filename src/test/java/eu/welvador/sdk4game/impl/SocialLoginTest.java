/*
 * Plays the native login apps and the page's callback. The page calls nativeSignIn through the
 * bridge with a provider, an app id and a callback name, and the screen starts the provider's
 * login for a result. The result comes back to the page as a javascript: call to that callback,
 * carrying either a token and user data or error 404. The fb app exists only after installFacebook
 * registers its package, its activity and an intent filter in Robolectric's package manager.
 */
package eu.welvador.sdk4game.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import eu.welvador.sdk4game.AuthType;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The test plays the Facebook and VK apps and the page's callback. */
public class SocialLoginTest extends SdkTestBase {
    private SignInActivity activity;

    @Before
    public void openThePage() {
        helper.signIn(AuthType.Any);
        activity = startSignInActivity();
    }

    private void installFacebook() {
        // A package, an activity and a filter for the platform action with the default category
        // are registered together, so that an intent for that action resolves to the activity.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebook);
        ComponentName login = new ComponentName("com.facebook.katana", "com.facebook.katana.ProxyAuth");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(login);
        IntentFilter filter = new IntentFilter("com.facebook.platform.PLATFORM_ACTIVITY");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(login, filter);
    }

    private ShadowActivity.IntentForResult startFacebookLogin() throws Exception {
        installFacebook();
        callBridge(activity, "nativeSignIn", "fb", "fb-app-5", "cb");
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // The test expects the login to be started with request code 64206, and results come back
        // under that same code.
        assertEquals(64206, login.requestCode);
        return login;
    }

    @Test
    public void facebookLoginHandsTheTokenIdAndEmailToThePage() throws Exception {
        ShadowActivity.IntentForResult login = startFacebookLogin();
        // The app id that was passed to nativeSignIn is expected to travel as an extra.
        assertEquals("fb-app-5", login.intent.getStringExtra("com.facebook.platform.extra.APPLICATION_ID"));

        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.platform.extra.ACCESS_TOKEN", "fb-token"));

        String callback = awaitPage(activity, "javascript:cb(");
        assertTrue(callback, callback.contains("'provider': 'fb'"));
        assertTrue(callback, callback.contains("'token': 'fb-token'"));
        // The regex wants a userId of 12 lowercase hex characters and an email of "fb", the same
        // 12 characters (through the back-reference \1) and "@example.com". (?s) lets .* run
        // across line breaks.
        assertTrue(callback, callback.matches("(?s).*'userId': '([0-9a-f]{12})',\\s*'email': 'fb\\1@example.com'.*"));
    }

    @Test
    public void withoutTheAppOrOnALoginErrorThePageGetsError404() throws Exception {
        // With no fb app installed, the page is expected to get error 404 right away. vk behaves
        // the same with nothing set up.
        callBridge(activity, "nativeSignIn", "fb", "fb-app-5", "cb");
        assertEquals("javascript:cb({'error': '404', 'provider': 'fb'})", awaitPage(activity, "javascript:cb("));

        callBridge(activity, "nativeSignIn", "vk", "12345", "vkCb");
        assertEquals("javascript:vkCb({'error': '404', 'provider': 'vk'})", awaitPage(activity, "javascript:vkCb("));

        ShadowActivity.IntentForResult login = startFacebookLogin();
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("com.facebook.platform.status.ERROR_TYPE", "UserCanceled"));
        // After a UserCanceled result and one second of looper time, the last loaded URL is still
        // the earlier vkCb call, so the user's own cancel is not reported to the page. A
        // ServiceError result, by contrast, gets error 404.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(topWebView(activity)).getLastLoadedUrl().startsWith("javascript:vkCb("));
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("com.facebook.platform.status.ERROR_TYPE", "ServiceError"));
        assertEquals("javascript:cb({'error': '404', 'provider': 'fb'})", awaitPage(activity, "javascript:cb("));
    }

    @Test
    public void aVkResultHandsTheTokenAndUserIdToThePage() throws Exception {
        callBridge(activity, "nativeSignIn", "vk", "12345", "vkCb");
        // The vk result is handed straight to onActivityResult with request code 61992. user_id is
        // an int extra and is expected to reach the page as the string '777'.
        activity.onActivityResult(61992, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "vk-token").putExtra("user_id", 777));

        String callback = awaitPage(activity, "'token': 'vk-token'");
        assertTrue(callback, callback.startsWith("javascript:vkCb({"));
        assertTrue(callback, callback.contains("'userId': '777'"));
    }
}
