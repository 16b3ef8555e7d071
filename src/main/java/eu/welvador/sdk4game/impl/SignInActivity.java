/*
 * Runs a sign-in flow that ends in setResult: it checks the stored access token, signs in silently
 * with an embryo account tied to the device identifier, or shows server pages in a stack of
 * WebViews that call back through a JavaScript bridge. start() packs the caller's options into
 * extras that onCreate reads, and onResume then calls updateNetworkStatus, whose first check or
 * any later connectivity change leads either to tryLogin or to a bundled offline page. tryLogin
 * picks one of four branches from the stored token, the view type and NeededAuth. Its success
 * paths meet in requestResultListener, which finishes with the sign-in result, while failures loop
 * back into tryLogin with isLoginFailed set so that the web UI appears. Page callbacks arrive on
 * NativeBridge, which a view carries only while its page's host is in trustedHosts, and most of
 * them move to the UI thread before they touch the shared webViews stack, the loading flag or the
 * pending social login callback.
 */
package eu.welvador.sdk4game.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.api.client.http.HttpResponseException;
import com.google.api.client.util.IOUtils;

import eu.welvador.sdk4game.SignInResult;
import eu.welvador.sdk4game.ViewType;
import eu.welvador.sdk4game.impl.requests.base.ApiRequest;
import eu.welvador.sdk4game.impl.requests.base.RequestExecutor;
import eu.welvador.sdk4game.impl.requests.base.RequestResultListener;
import eu.welvador.sdk4game.impl.requests.base.RequestSequenceExecutor;
import eu.welvador.sdk4game.impl.requests.base.RequestTask;
import eu.welvador.sdk4game.impl.requests.facebook.MeRequest;
import eu.welvador.sdk4game.impl.requests.sdk4game.EmbryoAuthRequest;
import eu.welvador.sdk4game.impl.requests.sdk4game.EmbryoRegisterRequest;
import eu.welvador.sdk4game.impl.requests.tele2.SpecialOffersRequest;
import eu.welvador.sdk4game.impl.socialnetworks.FacebookAccessToken;
import eu.welvador.sdk4game.impl.socialnetworks.FacebookLogin;
import eu.welvador.sdk4game.impl.socialnetworks.VkontakteLogin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * Implements RequestExecutor so that request objects, such as the MeRequest in onActivityResult
 * and the offers request, run through executeRequest, which turns the loading indicator on before
 * each one.
 */
public class SignInActivity extends Activity implements RequestExecutor {
    /**
     * Milliseconds before the spinner follows isLoading. Both onActionStarted and onActionEnded
     * post the same runnable, which reads the flag only when it runs, so an action that starts and
     * ends within 50 ms leaves the spinner hidden, because both posted runs see false.
     */
    private static final int TIME_BEFORE_UPDATE_PROGRESS = 50;
    /**
     * Milliseconds to wait before a social login result, a login fallback or a posted message is
     * injected into the top page as JavaScript.
     */
    private static final int TIME_BEFORE_NATIVE_SIGN_IN = 600;

    /**
     * Keys for the launch extras written by startIntent and read back in onCreate.
     */
    private static final String APP_ID_EXTRA = "APP_ID_EXTRA";
    private static final String NEEDED_AUTH_EXTRA = "NEEDED_AUTH_EXTRA";
    private static final String VIEW_TYPE_EXTRA = "VIEW_TYPE_EXTRA";
    private static final String IS_FINISH_ON_HAVE_TOKEN_EXTRA = "IS_FINISH_ON_HAVE_TOKEN_EXTRA";
    /**
     * Used only as a saved-instance-state key for socialNetworkLoginCallback, not as an Intent
     * extra.
     */
    private static final String SOCIAL_NETWORK_LOGIN_CALLBACK_EXTRA = "SOCIAL_NETWORK_LOGIN_CALLBACK_EXTRA";

    /**
     * Keys of the result Intent that finishAsSuccess fills from signInResult.
     */
    public static final String SIGN_IN_CODE_JSON_EXTRA = "SIGN_IN_CODE_JSON_EXTRA";
    public static final String SIGNATURE_EXTRA = "SIGNATURE_EXTRA";
    public static final String ERROR_DESCRIPTION_EXTRA = "ERROR_DESCRIPTION_EXTRA";

    /**
     * Read by tryLogin: ANY lets an embryo token count as a sign-in and permits silent embryo
     * sign-in, REGISTER_OR_LOGIN adds NoEmbryo to the web page context, and every value is passed
     * on to getWebViewUrl.
     */
    public enum NeededAuth {
        ANY,
        REGISTER_OR_LOGIN,
        REGISTER,
        LOGIN
    }

    /**
     * The caller receives RESULT_OK with the sign-in extras, RESULT_OK with no data when
     * isOnlyGetToken is set and a token is at hand, or RESULT_CANCELED once the last web view is
     * closed.
     */
    public static void start(Activity activity, String appId, NeededAuth neededAuth, ViewType viewType, boolean isOnlyGetToken, int requestCode) {
        activity.startActivityForResult(startIntent(activity, appId, neededAuth, viewType, isOnlyGetToken), requestCode);
    }

    /**
     * The two enums travel as Serializable extras, which is why onCreate casts the results of
     * getSerializableExtra back to them.
     */
    private static Intent startIntent(Context context, String appId, NeededAuth neededAuth, ViewType viewType, boolean isOnlyGetToken) {
        return new Intent(context, SignInActivity.class).
                putExtra(APP_ID_EXTRA, appId).
                putExtra(NEEDED_AUTH_EXTRA, neededAuth).
                putExtra(VIEW_TYPE_EXTRA, viewType).
                putExtra(IS_FINISH_ON_HAVE_TOKEN_EXTRA, isOnlyGetToken);
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as not connected.
     */
    private static boolean isConnectedToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnected();
    }

    private View spinnerContainer;
    private View spinner;
    /**
     * Holds one child per entry in webViews, and they are added and removed together in getWebView
     * and closeWebView.
     */
    private FrameLayout webViewsContainer;

    /**
     * A single bridge instance serves every web view, so bridge calls from any page act on the
     * same activity state.
     */
    private final NativeBridge nativeBridge = new NativeBridge();
    /**
     * Created while the activity is built on the main thread, so the runnables it posts run on the
     * UI thread.
     */
    private final Handler postHandler = new Handler();
    private final Runnable updateProgressBarState = new Runnable() {
        @Override
        public void run() {
            spinner.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        }
    };
    /**
     * Registered in onResume and unregistered in onPause, so connectivity changes are handled only
     * while the activity is in the foreground.
     */
    private final BroadcastReceiver networkStatusChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateNetworkStatus();
        }
    };

    private boolean isLoading = false;
    /**
     * The top of the stack is the visible view; getWebView hides the previous top when it pushes a
     * new one, and closeWebView shows it again when the top is popped.
     */
    private final Stack<WebView> webViews = new Stack<WebView>();
    /** The hosts of the pages that the app opens itself: only their pages get the native bridge. */
    private final Set<String> trustedHosts = new HashSet<String>();
    /**
     * Set by resetWebView before a new top-level load and consumed by the next finished page, so
     * pages from before that load drop out of the back history.
     */
    private boolean clearWebHistoryAfterLoad = false;
    /**
     * Null until the first check, so the first updateNetworkStatus call always acts, whether the
     * device is online or not.
     */
    private Boolean lastConnectedState = null;
    /**
     * True while the offline page is shown; updateNavigationBar hides the action bar while it
     * holds.
     */
    private boolean isError = false;
    /**
     * Set in onCreate for small screens and applied again on every configuration change.
     */
    private boolean allowOnlyPortraitMode = false;
    private String appId;
    private NeededAuth neededAuth;
    private ViewType viewType;
    private boolean finishOnHaveToken;
    /**
     * Set once a special offers page has been opened; from then on, closing any web view finishes
     * with success instead of going back to an earlier view.
     */
    private boolean finishOnClose = false;
    /**
     * Name of a JavaScript function given by the page in nativeSignIn; socialNetworkSignIn and
     * webSocialNetworkLogin call it with the outcome of the login. It is kept in the saved
     * instance state, so it survives a recreation of the activity.
     */
    private String socialNetworkLoginCallback;
    /**
     * Written by requestResultListener before any path can reach finishAsSuccess, which reads it.
     */
    private SignInResult signInResult;
    /**
     * Acts only as a marker that offers should be fetched after sign-in: requestResultListener
     * runs a freshly built request and clears this one.
     */
    private SpecialOffersRequest specialOffersRequest = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Layouts and views are looked up by name through getResId, so the layout must define
        // every id used below, or findViewById gets 0 and returns null.
        setContentView(getResId("sdk4game_activity_signin", "layout"));

        appId = getIntent().getStringExtra(APP_ID_EXTRA);
        neededAuth = (NeededAuth) getIntent().getSerializableExtra(NEEDED_AUTH_EXTRA);
        viewType = (ViewType) getIntent().getSerializableExtra(VIEW_TYPE_EXTRA);
        finishOnHaveToken = getIntent().getBooleanExtra(IS_FINISH_ON_HAVE_TOKEN_EXTRA, false);

        spinnerContainer = findViewById(getResId("spinnerContainer", "id"));
        // An empty listener still makes the container clickable, so it takes taps itself while it
        // is shown instead of letting them through to the views below.
        spinnerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        spinner = findViewById(getResId("sdk4game_spinner", "id"));

        this.webViewsContainer = (FrameLayout) findViewById(getResId("webViewsContainer", "id"));

        findViewById(getResId("backBtn", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(getResId("forwardBtn", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forward button is visible only when the top view can go forward, so the
                // history step of +1 lands on an existing entry and decides the bridge before the
                // navigation.
                allowNativeBridge(webViews.peek(), 1);
                webViews.peek().goForward();
            }
        });

        TextView titleTextView = (TextView) findViewById(getResId("title", "id"));
        titleTextView.setTypeface(Typeface.create("Roboto", Typeface.NORMAL));

        findViewById(getResId("closeBtn", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWebView();
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Pixels divided by dots per inch give inches. For example, a 1080 by 1920 screen at 480
        // dpi is 2.25 by 4 inches; the smaller side is under 3, so the activity is locked to
        // portrait. A reported dpi of zero, which would make the division meaningless, also locks
        // it.
        if (metrics.ydpi == 0.0f || metrics.xdpi == 0.0f || Math.min(metrics.heightPixels / metrics.ydpi, metrics.widthPixels / metrics.xdpi) < 3) {
            allowOnlyPortraitMode = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * A new view starts with the bridge attached; loadUrlWithHeaders then keeps or removes it by
     * the host before the first page loads.
     */
    private WebView createWebView() {
        WebView webView = new WebView(this);
        webView.clearHistory();

        webView.setWebChromeClient(new WebChromeClient() {
            public boolean onConsoleMessage(ConsoleMessage cm) {
                return super.onConsoleMessage(cm);
            }
        });

        WebViewClient webViewClient = new WebViewClient() {
            // Lets onPageFinished act only after a matching onPageStarted. After onReceivedError
            // resets it, the failed page's finish event is ignored, and the offline page's own
            // start and finish pair runs the loading state instead.
            private boolean pageStarted = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                onActionStarted();
                pageStarted = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (pageStarted) {
                    onActionEnded();
                    // Clearing happens once the new page has finished, so its predecessors leave
                    // the back history and canGoBack turns false; the flag is reset so that later
                    // navigations keep their history.
                    if (clearWebHistoryAfterLoad) {
                        view.clearHistory();
                        clearWebHistoryAfterLoad = false;
                    }
                    pageStarted = false;
                    // Runs after the load because the title and canGoBack only change once a page
                    // has finished.
                    updateNavigationBar();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                showWebViewError();
                pageStarted = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                loadUrlWithHeaders(view, url);
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setUserAgentString(webViewSettings.getUserAgentString() + " 4game-mobile-sdk/1.5 4game-android-sdk/1.5");
        webViewSettings.setBuiltInZoomControls(false);
        webViewSettings.setUseWideViewPort(false);
        webViewSettings.setLoadWithOverviewMode(false);
        // JavaScript is required, because pages reach the app only through the injected
        // NativeBridge object.
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // Pages see the bridge as a global object named NativeBridge; allowNativeBridge and
        // showWebViewError add or remove it under the same name.
        webView.addJavascriptInterface(nativeBridge, "NativeBridge");

        return webView;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume, updateNetworkStatus starts the flow because lastConnectedState is
        // still null; on later resumes it acts only if connectivity changed in the meantime.
        updateNavigationBar();
        updateNetworkStatus();
        // A broadcast that reports an unchanged state does nothing, since updateNetworkStatus
        // compares the result with lastConnectedState.
        registerReceiver(this.networkStatusChangedReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case VkontakteLogin.DEFAULT_AUTHORIZE_ACTIVITY_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    String accessToken = data.getStringExtra(VkontakteLogin.VK_EXTRA_ACCESS_TOKEN);
                    // The user id arrives as an int extra and is turned into text; if either value
                    // is missing, the page is told to fall back to its web login.
                    String userId = data.hasExtra(VkontakteLogin.VK_EXTRA_USER_ID) ? String.valueOf(data.getIntExtra(VkontakteLogin.VK_EXTRA_USER_ID, 0)) : null;
                    if (accessToken == null || userId == null) {
                        webSocialNetworkLogin(VkontakteLogin.ALIAS);
                    } else {
                        socialNetworkSignIn(VkontakteLogin.ALIAS, accessToken, userId, null);
                    }
                } else {
                    webSocialNetworkLogin(VkontakteLogin.ALIAS);
                }
                break;
            }
            case FacebookLogin.DEFAULT_AUTHORIZE_ACTIVITY_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    // The token from the native login is not passed on directly: MeRequest first
                    // fetches the user's id and email, and the page callback receives all three.
                    final FacebookAccessToken accessToken = FacebookAccessToken.createFromNativeLogin(data.getExtras());
                    executeRequest(new MeRequest(this, accessToken), new RequestResultListener<MeRequest.Response>() {
                        @Override
                        public void onSuccess(MeRequest.Response result) {
                            socialNetworkSignIn(FacebookLogin.ALIAS, accessToken.getToken(), result.getId(), result.getEmail());
                        }

                        @Override
                        public void onFailure(Exception ex, EnumSet<WebViewState> webViewContext) {
                            webSocialNetworkLogin(FacebookLogin.ALIAS);
                        }
                    });
                } else {
                    String errorType = null;
                    if (data != null && data.getExtras() != null)
                        errorType = data.getExtras().getString("com.facebook.platform.status.ERROR_TYPE");

                    // A missing error type, a cancel or a permission denial leaves the page as it
                    // is; any other error type falls back to the web login.
                    if (errorType == null || errorType.equals("UserCanceled") || errorType.equals("PermissionDenied")) {
                        // nothing
                    } else {
                        // data and its extras are non-null here, because a non-null errorType
                        // could only come from them.
                        Log.e("Sdk4Game error", "Facebook login error: " + data.getExtras().getString("com.facebook.platform.status.ERROR_DESCRIPTION"));
                        webSocialNetworkLogin(FacebookLogin.ALIAS);
                    }
                }
                break;
            }
            default:
                // Any request code other than the two login codes throws.
                throw new RuntimeException("Unknown requestCode: " + requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        // When the top view has no history left, back closes it; closing the last view finishes
        // the activity as canceled.
        if (webViews.isEmpty() || !webViews.peek().canGoBack()) {
            closeWebView();
        } else {
            allowNativeBridge(webViews.peek(), -1);
            webViews.peek().goBack();
        }
    }

    private void updateNavigationBar() {
        if (!webViews.isEmpty()) {
            // With one view and no history, the back button is hidden; with two or more views, it
            // shows even on a first page, because back then closes the top view.
            findViewById(getResId("backBtn", "id")).setVisibility(webViews.size() <= 1 && (webViews.isEmpty() || !webViews.peek().canGoBack()) ? View.GONE : View.VISIBLE);
            // Forward shows only when views are stacked and the top one has forward history.
            findViewById(getResId("forwardBtn", "id")).setVisibility(webViews.size() > 1 && webViews.peek().canGoForward() ? View.VISIBLE : View.GONE);
            findViewById(getResId("closeBtn", "id")).setVisibility(webViews.size() > 1 ? View.VISIBLE : View.GONE);
            String defaultTitle = getString(getResId("title", "string"));
            // An empty or missing page title falls back to the title string resource.
            String title = (!webViews.isEmpty()) ? webViews.peek().getTitle() : defaultTitle;
            ((TextView) findViewById(getResId("title", "id"))).setText(title != null && title.length() > 0 ? title : defaultTitle);
            // Hidden while the offline page is shown, so the offline page has no navigation
            // controls.
            findViewById(getResId("actionBar", "id")).setVisibility(!isError ? View.VISIBLE : View.GONE);
            findViewById(getResId("actionBar", "id")).requestLayout();
        } else {
            findViewById(getResId("actionBar", "id")).setVisibility(View.GONE);
        }
    }

    private void updateNetworkStatus() {
        boolean connected = isConnectedToInternet(this);
        // Acts only on a change or on the first call. For example, connected to connected does
        // nothing, connected to disconnected shows the offline page, and disconnected to connected
        // restarts tryLogin.
        if (lastConnectedState == null || connected != lastConnectedState) {
            lastConnectedState = connected;
            if (isConnectedToInternet(this)) {
                tryLogin(false, EnumSet.noneOf(WebViewState.class));
            } else {
                showWebViewError();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the page's callback name, so a social login that finishes after a recreation
        // can still answer the page.
        if (savedInstanceState.containsKey(SOCIAL_NETWORK_LOGIN_CALLBACK_EXTRA)) {
            socialNetworkLoginCallback = savedInstanceState.getString(SOCIAL_NETWORK_LOGIN_CALLBACK_EXTRA);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (socialNetworkLoginCallback != null) {
            outState.putString(SOCIAL_NETWORK_LOGIN_CALLBACK_EXTRA, socialNetworkLoginCallback);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; the receiver is not registered between these
        // two calls.
        unregisterReceiver(networkStatusChangedReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Applies the portrait lock again after a configuration change.
        if (allowOnlyPortraitMode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void onActionStarted() {
        // The dimming container appears at once, while the spinner itself follows after the delay.
        // isLoading is a plain flag, not a counter, so a single onActionEnded hides the indicator
        // however many actions were started.
        isLoading = true;
        spinnerContainer.setVisibility(View.VISIBLE);
        postHandler.postDelayed(updateProgressBarState, TIME_BEFORE_UPDATE_PROGRESS);
    }

    private void onActionEnded() {
        isLoading = false;
        spinnerContainer.setVisibility(View.INVISIBLE);
        postHandler.postDelayed(updateProgressBarState, TIME_BEFORE_UPDATE_PROGRESS);
    }


    private void resetWebView() {
        // Only marks the next finished page as a new history start; it changes nothing by itself.
        clearWebHistoryAfterLoad = true;
    }

    private void loadUrlWithHeaders(WebView webView, String urlString) {
        // The bridge is decided before loadUrl, because a change to it only applies to the load
        // that follows.
        allowNativeBridge(webView, urlString);
        Map<String, String> extraHeaders = new HashMap<String, String>(3);
        // Sends only the language code of the default locale, for example "de" for a German
        // locale, without a region.
        extraHeaders.put("Accept-Language", Locale.getDefault().getLanguage());
        webView.loadUrl(urlString, extraHeaders);
    }

    private void showWebView(String urlString) {
        // Clearing the flag lets updateNavigationBar show the action bar again after the offline
        // page.
        isError = false;
        resetWebView();
        // The host is trusted before the load, so the first page of the flow and later pages on
        // the same host keep the bridge.
        trustedHosts.add(Uri.parse(urlString).getHost());
        // Reuses the current top view, or creates the first one when the stack is empty.
        loadUrlWithHeaders(getWebView(false), urlString);
    }

    /** A change to the web view's bridge takes effect with its next page load. */
    private void allowNativeBridge(WebView webView, String urlString) {
        String host = Uri.parse(urlString).getHost();
        if (host != null && trustedHosts.contains(host)) {
            webView.addJavascriptInterface(nativeBridge, "NativeBridge");
        } else {
            webView.removeJavascriptInterface("NativeBridge");
        }
    }

    /** Before a step through the web view's history: the page that it reaches decides. */
    private void allowNativeBridge(WebView webView, int steps) {
        WebBackForwardList history = webView.copyBackForwardList();
        // Steps are -1 for back and +1 for forward. For example, with a current index of 0, a step
        // of -1 gives -1, which is out of range, so the bridge is left unchanged.
        int index = history.getCurrentIndex() + steps;
        if (index >= 0 && index < history.getSize()) {
            allowNativeBridge(webView, history.getItemAtIndex(index).getUrl());
        }
    }

    /**
     * Loads the bundled raw page into the top view in place of the remote content and marks the
     * state as an error, so the action bar is hidden.
     */
    private void showWebViewError() {
        int errorWebViewRid = getResId("sdk4game_no_internet_connection", "raw");

        isError = true;
        resetWebView();

        InputStream errorWebViewStream = getResources().openRawResource(errorWebViewRid);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            IOUtils.copy(errorWebViewStream, outputStream);
        } catch (IOException e) {
            // A failure to read the bundled resource is turned into an unchecked exception.
            throw new RuntimeException();
        }
        // the app's own page: its button calls the native bridge
        getWebView(false).addJavascriptInterface(nativeBridge, "NativeBridge");
        // new String decodes the bytes with the platform default charset, while the MIME type
        // declares UTF-8 to the WebView.
        getWebView(false).loadData(new String(outputStream.toByteArray()), "text/html; charset=UTF-8", null);
    }

    private void tryLogin(boolean isLoginFailed, EnumSet<WebViewState> webViewContext) {
        // When offline, nothing happens here; the connectivity receiver starts the flow again once
        // the state changes to connected.
        if (!isConnectedToInternet(this)) return;

        String accessToken = Sdk4GameInnerProperties.getAccessToken(this);
        String userId = Sdk4GameInnerProperties.getUserId(this);
        boolean isEmbryo = Sdk4GameInnerProperties.isEmbryo(this);

        // The stored token counts only when this call is not a retry after a failure, the user id
        // and token are both stored, and the token has not expired.
        boolean haveAccessToken = !isLoginFailed && accessToken != null && userId != null && !Sdk4GameInnerProperties.isAccessTokenExpired(this);
        if (viewType == ViewType.ForceEmbryoWelcomeUI && isEmbryo) {
            haveAccessToken = false;
        }

        // Works on a copy, so the set passed in by a caller such as onError is not changed.
        webViewContext = webViewContext.clone();
        if (userId == null && !isLoginFailed) {
            webViewContext.add(WebViewState.NewUser);
        }
        if (userId != null && accessToken != null && Sdk4GameInnerProperties.isAccessTokenExpired(this)) {
            webViewContext.add(WebViewState.AccessTokenExpired);
        }

        // Leaves only the bottom view. closeWebView on a stack of more than one view reveals the
        // view beneath, unless finishOnClose is set.
        while (webViews.size() > 1) {
            closeWebView();
        }

        // For example, a valid stored token with finishOnHaveToken returns RESULT_OK without data,
        // and a valid embryo token with NeededAuth.LOGIN skips the second branch. A retry after
        // failure sets haveAccessToken to false and blocks the third branch, so it always ends in
        // the web page branch.
        if (finishOnHaveToken && haveAccessToken) {
            onActionStarted();
            setResult(Activity.RESULT_OK);
            finish();
        } else if (haveAccessToken && (!isEmbryo || neededAuth == NeededAuth.ANY)) {
            onActionStarted();
            onHaveAccessToken(userId, accessToken, isEmbryo);
        } else if (neededAuth == NeededAuth.ANY && viewType == ViewType.TryWithoutUI && !isLoginFailed) {
            onActionStarted();
            embryoSignIn(this, requestResultListener);
        } else {
            if (neededAuth == NeededAuth.REGISTER_OR_LOGIN) {
                webViewContext.add(WebViewState.NoEmbryo);
            }
            // The context flags gathered above and the needed auth shape the URL that the page is
            // loaded from.
            String urlString = Sdk4GameInnerProperties.getWebViewUrl(this, appId, webViewContext, neededAuth);
            showWebView(urlString);
        }
    }

    /**
     * Builds a request chain that starts with an embryo auth request keyed by the vendor
     * identifier. A 401 or a network IOException sets a registration request next, a 403 reports
     * NoEmbryo, and other failures are reported with an empty context. The success listener for
     * auth is left for the caller to set.
     */
    private RequestSequenceExecutor embryoAuthBase(final OnFailListener failListener) {
        final Context context = this;

        final RequestSequenceExecutor requestExecutor = new RequestSequenceExecutor();
        requestExecutor.setRequest(new EmbryoAuthRequest(this, Sdk4GameInnerProperties.getIdentifierForVendor(this)));

        requestExecutor.setOnFailListener(EmbryoAuthRequest.class, new RequestSequenceExecutor.OnFailListener() {
            @Override
            public void onFailure(RequestSequenceExecutor tracker, Exception ex, EnumSet<WebViewState> webViewContext) {
                boolean embryoNotFound = false, userNotRegisteredForApplication = false;
                if (ex instanceof HttpResponseException) {
                    // Status codes other than 401 and 403 set neither flag and are reported with
                    // an empty context.
                    switch (((HttpResponseException) ex).getStatusCode()) {
                        case 401:
                            embryoNotFound = true;
                            break;
                        case 403:
                            userNotRegisteredForApplication = true;
                            break;
                    }
                }
                // a network failure also leads to registering a new embryo
                else if (ex instanceof IOException) {
                    embryoNotFound = true;
                }

                if (embryoNotFound) {
                    tracker.setRequest(new EmbryoRegisterRequest(context, Sdk4GameInnerProperties.getIdentifierForVendor(context)));
                } else if (userNotRegisteredForApplication) {
                    failListener.onFailure(ex, EnumSet.of(WebViewState.NoEmbryo));
                } else {
                    failListener.onFailure(ex, EnumSet.noneOf(WebViewState.class));
                }
            }
        });

        requestExecutor.setOnSuccessListener(EmbryoRegisterRequest.class, new RequestSequenceExecutor.OnSuccessListener<EmbryoRegisterRequest.Response>() {
            @Override
            public void onSuccess(RequestSequenceExecutor tracker, EmbryoRegisterRequest.Response response) {
                // After a registration, the auth failure listener is replaced, so a second 401
                // reports failure instead of registering again; only a 403 still adds NoEmbryo.
                tracker.setOnFailListener(EmbryoAuthRequest.class, new RequestSequenceExecutor.OnFailListener() {
                    @Override
                    public void onFailure(RequestSequenceExecutor tracker, Exception ex, EnumSet<WebViewState> webViewContext) {
                        if (ex instanceof HttpResponseException && 403 == ((HttpResponseException) ex).getStatusCode()) {
                            failListener.onFailure(ex, EnumSet.of(WebViewState.NoEmbryo));
                        } else {
                            failListener.onFailure(ex, EnumSet.noneOf(WebViewState.class));
                        }
                    }
                });
                // After a successful registration, the chain authenticates again with the same
                // vendor identifier.
                tracker.setRequest(new EmbryoAuthRequest(context, Sdk4GameInnerProperties.getIdentifierForVendor(context)));
            }
        });

        requestExecutor.setOnFailListener(EmbryoRegisterRequest.class, new RequestSequenceExecutor.OnFailListener() {
            @Override
            public void onFailure(RequestSequenceExecutor tracker, Exception ex, EnumSet<WebViewState> webViewContext) {
                // A registration failure reports EmbryoRegistrationFailed to the page context.
                failListener.onFailure(ex, EnumSet.of(WebViewState.EmbryoRegistrationFailed));
            }
        });
        return requestExecutor;
    }

    /**
     * Adds the auth success step to the base chain: the token is stored with the embryo flag set,
     * then AccessTokenSetHelper continues the same tracker and reports the result to
     * resultListener. The listener must be in place before execute is called.
     */
    void embryoSignIn(final Context context, final RequestResultListener<SignInResult> resultListener) {

        RequestSequenceExecutor requestExecutor = embryoAuthBase(new OnFailListener() {
            @Override
            public void onFailure(Exception ex, EnumSet<WebViewState> webViewContext) {
                resultListener.onFailure(ex, webViewContext);
            }
        });

        requestExecutor.setOnSuccessListener(EmbryoAuthRequest.class, new RequestSequenceExecutor.OnSuccessListener<EmbryoAuthRequest.Response>() {
            @Override
            public void onSuccess(RequestSequenceExecutor tracker, EmbryoAuthRequest.Response response) {
                Sdk4GameInnerProperties.setAccessTokenInfo(context, response.getUserId(), response.getAccessToken(), response.getExpiresAt(), true);
                AccessTokenSetHelper.setOnHaveAccessTokenRequestSequence(tracker, resultListener, context, appId, response.getUserId(), response.getAccessToken(), true);
            }
        });

        requestExecutor.execute();
    }

    /**
     * Only records that offers are wanted; the request itself is built again in
     * requestResultListener, using the stored credentials.
     */
    private void onHaveAccessToken(String userId, String accessToken, boolean isEmbryo) {
        if (Sdk4GameInnerProperties.isTele2()) {
            specialOffersRequest = new SpecialOffersRequest(this, appId, userId, accessToken);
        }
        AccessTokenSetHelper.onHaveAccessToken(this, appId, userId, accessToken, isEmbryo, requestResultListener);
    }

    /**
     * Calls the page's callback on the top view after the delay. For example, with provider alias
     * p, token t, id 42 and no email, it runs callback({'provider': 'p', 'token': 't', 'userId':
     * '42', 'email': null}).
     */
    private void socialNetworkSignIn(final String socialNetwork, final String accessToken, final String userId, final String email) {
        onActionStarted();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                getWebView(false).loadUrl("javascript:" + socialNetworkLoginCallback + "({\n" +
                                "    'provider': '" + socialNetwork + "',\n" +
                                "    'token': " + jsString(accessToken) + ",\n" +
                                "    'userId': " + jsString(userId) + ",\n" +
                                "    'email': " + (email != null ? jsString(email) : "null") + "\n" +
                                "})"
                );
            }
        }, TIME_BEFORE_NATIVE_SIGN_IN);
    }

    /** A JavaScript string in single quotes. */
    private static String jsString(String value) {
        // Backslashes are escaped before quotes, so the backslash added in front of a quote is not
        // doubled. For example, O'B\x becomes 'O\'B\\x'. A null value becomes the text 'null',
        // since String.valueOf is applied first.
        return "'" + String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    /**
     * Reports to the page's callback, after the delay, that the native login for this provider
     * gave no result, using error '404'.
     */
    private void webSocialNetworkLogin(final String socialNetwork) {
        onActionStarted();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                getWebView(false).loadUrl(
                        "javascript:" + socialNetworkLoginCallback +
                                "({'error': '404', 'provider': '" + socialNetwork + "'})"
                );
            }
        }, TIME_BEFORE_NATIVE_SIGN_IN);
    }

    /**
     * With supportBack true, a new view is pushed over the current one, which is hidden, and
     * closeWebView can later pop it. With false, the top view is reused, and a view is only
     * created when the stack is empty. Either way, the top of the stack is returned.
     */
    private WebView getWebView(boolean supportBack) {
        WebView webView;
        if (webViews.isEmpty() || supportBack) {
            webView = createWebView();
            if (!webViews.isEmpty()) {
                webViews.peek().setVisibility(View.INVISIBLE);
            }
            webViews.push(webView);
            webViewsContainer.addView(webView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ));
            updateNavigationBar();
        } else {
            webView = webViews.peek();
        }

        return webView;
    }

    /**
     * An empty stack is ignored. Otherwise the top is popped, then the activity finishes with
     * success if an offers page was opened, finishes as canceled if nothing is left, or shows the
     * view below.
     */
    private void closeWebView() {
        if (!webViews.isEmpty()) {
            WebView webView = webViews.pop();
            webViewsContainer.removeView(webView);

            if (finishOnClose) {
                finishAsSuccess();
            } else if (webViews.isEmpty()) {
                finishAsCancel();
            } else {
                webViews.peek().setVisibility(View.VISIBLE);
            }

            updateNavigationBar();
        }
    }

    /**
     * Retries with isLoginFailed set, which in tryLogin leads to the web page branch and passes on
     * the context flags collected by the failure.
     */
    private void onError(Exception ex, EnumSet<WebViewState> webViewContext) {
        ex.printStackTrace();
        Log.e("Sdk4Game error", String.valueOf(ex.getMessage()));
        tryLogin(true, webViewContext);
    }

    /**
     * Requires signInResult to be set; it is reached from requestResultListener or from the offers
     * flow that follows it.
     */
    private void finishAsSuccess() {
        setResult(Activity.RESULT_OK, new Intent()
                        .putExtra(SIGN_IN_CODE_JSON_EXTRA, signInResult.getSignInCodeJson())
                        .putExtra(SIGNATURE_EXTRA, signInResult.getSignature())
        );
        finish();

        // Sdk4GameAirKostyl.onSignIn receives the result after the activity result is set;
        // finishAsCancel passes null instead.
        Sdk4GameAirKostyl.onSignIn(signInResult);
    }

    private void finishAsCancel() {
        setResult(Activity.RESULT_CANCELED, null);
        Sdk4GameAirKostyl.onSignIn(null);
        finish();
    }

    /**
     * Shared end point of the embryo chain and of onHaveAccessToken: success either finishes or
     * first opens the offers step, and failure goes to onError.
     */
    private final RequestResultListener<SignInResult> requestResultListener = new RequestResultListener<SignInResult>() {
        @Override
        public void onSuccess(SignInResult signInResult) {
            SignInActivity.this.signInResult = signInResult;
            if (specialOffersRequest != null) {
                // with the stored token, which the chain may have renewed
                executeRequest(new SpecialOffersRequest(SignInActivity.this, appId,
                        Sdk4GameInnerProperties.getUserId(SignInActivity.this),
                        Sdk4GameInnerProperties.getAccessToken(SignInActivity.this)), new SpecialOffersListener());
                // Cleared so that a second success does not fetch offers again.
                specialOffersRequest = null;
            } else {
                finishAsSuccess();
            }
        }

        @Override
        public void onFailure(Exception ex, EnumSet<WebViewState> webViewContext) {
            onError(ex, webViewContext);
        }
    };

    /**
     * WebView calls these methods on a background thread, which is why most of them post their
     * work with runOnUiThread before touching views or activity state.
     */
    private class NativeBridge {

        @JavascriptInterface
        public void tryLogin() {
            Log.d("JS-METHOD", "tryLogin()");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SignInActivity.this.tryLogin(false, EnumSet.noneOf(WebViewState.class));
                }
            });
        }

        @JavascriptInterface
        public void doEmbryoSignIn() {
            Log.d("JS-METHOD", "doEmbryoSignIn()");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onActionStarted();
                    SignInActivity.this.embryoSignIn(SignInActivity.this, requestResultListener);
                }
            });
        }

        @JavascriptInterface
        public void signedIn(final String userId, final String accessToken, final String accessTokenExpiresAt) {
            Log.d("JS-METHOD", "signedIn(" + userId + " " + accessTokenExpiresAt + ")");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onActionStarted();

                    long expiresAt = Long.parseLong(accessTokenExpiresAt);
                    // a lifetime in seconds rather than a time in milliseconds
                    if (expiresAt < 2592000L) {
                        expiresAt = expiresAt * 1000L + System.currentTimeMillis();
                    }
                    // The flag is false, because this token comes from the page sign-in and not
                    // from an embryo account.
                    Sdk4GameInnerProperties.setAccessTokenInfo(SignInActivity.this, userId, accessToken, expiresAt, false);

                    // Like the first branch of tryLogin, this returns RESULT_OK without data and
                    // skips the follow-up requests.
                    if (finishOnHaveToken) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        onHaveAccessToken(userId, accessToken, false);
                    }
                }
            });
        }

        @JavascriptInterface
        public void nativeSignIn(final String socialNetwork, final String appId, final String callback) {
            Log.d("JS-METHOD", "nativeSignIn(" + socialNetwork + " " + appId + " " + callback + ")");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The callback is stored first, because either the native result or the
                    // fallback needs it. onActivityResult handles the result codes of both login
                    // classes, and an unknown alias throws.
                    socialNetworkLoginCallback = callback;
                    if (socialNetwork.equals(FacebookLogin.ALIAS)) {
                        if (!FacebookLogin.tryNativeLogin(SignInActivity.this, appId)) {
                            webSocialNetworkLogin(socialNetwork);
                        }
                    } else if (socialNetwork.equals(VkontakteLogin.ALIAS)) {
                        if (!VkontakteLogin.tryNativeLogin(SignInActivity.this, appId)) {
                            webSocialNetworkLogin(socialNetwork);
                        }
                    } else {
                        throw new RuntimeException("Unknown social network alias: " + socialNetwork);
                    }
                }
            });
        }

        @JavascriptInterface
        public void openWebView(final String url) {
            Log.d("JS-METHOD", "openWebView(" + url + ")");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadUrlWithHeaders(getWebView(true), url);
                }
            });
        }

        @JavascriptInterface
        public void openBrowser(final String url) {
            Log.d("JS-METHOD", "openBrowser(" + url + ")");
            // Opens the URL with an ACTION_VIEW intent outside this activity.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
        }

        @JavascriptInterface
        public void updateNavigationBar() {
            Log.d("JS-METHOD", "updateNavigationBar()");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SignInActivity.this.updateNavigationBar();
                }
            });
        }

        @JavascriptInterface
        public void closeWebView() {
            Log.d("JS-METHOD", "closeWebView()");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SignInActivity.this.closeWebView();
                }
            });
        }

        @JavascriptInterface
        public void postMessageToWebView(final String message, final String data) {
            Log.d("JS-METHOD", "postMessageToWebView(" + message + " " + data + ")");
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!webViews.isEmpty()) {
                                // The last element of the Stack is its top, the same view that
                                // peek returns.
                                WebView lastWindow = webViews.get(webViews.size() - 1);
                                String callString = "javascript:receiveMessageFromWebView(\"" + message + "\", " + data + ")";
                                lastWindow.loadUrl(callString);
                            }
                        }
                    });
                }
            }, TIME_BEFORE_NATIVE_SIGN_IN);
        }

        @JavascriptInterface
        public void trackNewOrder(final String orderId) {
            Log.d("JS-METHOD", "trackNewOrder(" + orderId + ")");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Anything thrown while the intent is built or sent is logged, so it never
                    // reaches the UI thread.
                    try {
                        Intent intent = OrderDeliveryIntentHelper.createTrackNewOrderIntent(orderId);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    } catch (Throwable e) {
                        Log.e("Sdk4Game error", "Can't track order: " + orderId, e);
                    }
                }
            });
        }
    }

    /**
     * Runs after a successful sign-in, so each outcome ends with success. It opens the first offer
     * when one is present, and otherwise finishes at once.
     */
    private class SpecialOffersListener implements RequestResultListener<SpecialOffersRequest.Response> {
        @Override
        public void onSuccess(SpecialOffersRequest.Response result) {
            List<SpecialOffersRequest.SpecialOffer> offers = result.getOffers();
            if (offers!=null && offers.size()!=0) {
                String url = offers.get(0).getPageURL();
                // The offer's page URL goes through getWebViewUrl before use; a null or empty
                // result skips the page.
                url = Sdk4GameInnerProperties.getWebViewUrl(SignInActivity.this, url, EnumSet.noneOf(WebViewState.class));
                if (url!=null && !url.isEmpty()) {
                    trustedHosts.add(Uri.parse(url).getHost());
                    loadUrlWithHeaders(getWebView(true), url);
                    // From now on, closing the offers page or any other web view finishes with
                    // success.
                    finishOnClose = true;
                }
            }
            if (!finishOnClose) {
                finishAsSuccess();
            }
        }

        @Override
        public void onFailure(Exception ex, EnumSet<WebViewState> webViewContext) {
            // A failure of the offers request does not undo the sign-in; signInResult is already
            // set.
            finishAsSuccess();
        }
    }

    @Override
    public <T> void executeRequest(ApiRequest<T> request, RequestResultListener<T> resultListener) {
        // Every request turns the loading indicator on. onActionEnded is only called when a page
        // finishes, so a request that ends without loading a page leaves isLoading set.
        onActionStarted();
        new RequestTask<T>(resultListener).execute(request);
    }

    public int getResId(String resourceName, String resourceType) {
        // getIdentifier returns 0 when no resource of that name and type exists in the app
        // package.
        return getResources().getIdentifier(resourceName, resourceType, getPackageName());
    }
}
