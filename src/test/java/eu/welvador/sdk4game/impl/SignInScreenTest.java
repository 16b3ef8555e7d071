/*
 * Checks the sign-in screen's stack of web views. The bridge pushes new views on top of the portal
 * page, and the back, forward and close buttons and the title follow the top view. Closing or
 * backing out of the last view cancels the sign-in with an empty error. Each test starts from the
 * page that a signIn with AuthType.Any opens.
 */
package eu.welvador.sdk4game.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import eu.welvador.sdk4game.AuthType;
import eu.welvador.sdk4game.R;

import org.junit.Before;
import org.junit.Test;

public class SignInScreenTest extends SdkTestBase {
    /**
     * A help URL on the portal's host, used for the views that the tests push and then navigate
     * from.
     */
    private static final String PORTAL_HELP = "https://embedded.gameportal.example/help";
    private SignInActivity activity;

    @Before
    public void openThePage() {
        helper.signIn(AuthType.Any);
        activity = startSignInActivity();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void webViewsStackAndClosingTheLastCancelsTheSignIn() throws Exception {
        WebView page = topWebView(activity);
        callBridge(activity, "openWebView", "https://pages.example/help");
        WebView help = topWebView(activity);

        // openWebView is expected to push a new view rather than load into the existing page.
        assertNotSame(page, help);
        assertEquals("https://pages.example/help", shadowOf(help).getLastLoadedUrl());
        // only the portal's pages get the native bridge
        assertNotNull(shadowOf(page).getJavascriptInterface("NativeBridge"));
        assertNull(shadowOf(help).getJavascriptInterface("NativeBridge"));
        // Views below the top are INVISIBLE, which keeps their layout. Back and close are shown
        // while more than one view is stacked.
        assertEquals(View.INVISIBLE, page.getVisibility());
        assertEquals(View.VISIBLE, visibility(R.id.backBtn));
        assertEquals(View.VISIBLE, visibility(R.id.closeBtn));

        // Close pops the top view: the page shows again and both buttons are GONE.
        activity.findViewById(R.id.closeBtn).performClick();
        assertSame(page, topWebView(activity));
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, visibility(R.id.backBtn));
        assertEquals(View.GONE, visibility(R.id.closeBtn));

        // With only the portal page left, back is expected to finish the screen with
        // RESULT_CANCELED. The empty error string shows the cancellation carries no error text.
        activity.onBackPressed();
        handResultToHost(activity, startedForResult.intent);
        assertEquals(Activity.RESULT_CANCELED, host.resultCode);
        assertEquals("", helper.getError(host.data));
    }

    @Test
    public void backAndForwardFollowThePagesHistoryAndTheTitleItsPage() throws Exception {
        callBridge(activity, "openWebView", PORTAL_HELP);
        WebView help = topWebView(activity);
        TextView title = (TextView) activity.findViewById(R.id.title);
        assertEquals("Sign in", title.getText().toString());

        // a link to another site, then back to the portal: only the portal's page gets the bridge
        shadowOf(help).pushEntryToHistory(PORTAL_HELP);
        shadowOf(help).getWebViewClient().shouldOverrideUrlLoading(help, "https://pages.example/b");
        shadowOf(help).pushEntryToHistory("https://pages.example/b");
        assertNull(shadowOf(help).getJavascriptInterface("NativeBridge"));
        activity.findViewById(R.id.backBtn).performClick();
        // Back is expected to go back in the top view's history rather than pop the view, so the
        // same view stays on top.
        assertEquals(1, shadowOf(help).getGoBackInvocations());
        assertSame(help, topWebView(activity));

        // updateNavigationBar refreshes the buttons and the title from the top view. Forward shows
        // because the view went back, and the title becomes the view's own title instead of "Sign
        // in".
        callBridge(activity, "updateNavigationBar");
        assertEquals(View.VISIBLE, visibility(R.id.forwardBtn));
        assertEquals(help.getTitle(), title.getText().toString());
        activity.findViewById(R.id.forwardBtn).performClick();
        assertEquals(1, shadowOf(help).getGoForwardInvocations());
        assertNull(shadowOf(help).getJavascriptInterface("NativeBridge"));
    }

    @Test
    public void thePageOpensTheBrowserPostsMessagesAndClosesWebViews() throws Exception {
        callBridge(activity, "openBrowser", "https://pages.example/terms");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://pages.example/terms", browser.getDataString());

        callBridge(activity, "openWebView", PORTAL_HELP);
        callBridge(activity, "postMessageToWebView", "hello", "{\"a\": 1}");
        // The message is expected to load as a javascript: URL calling receiveMessageFromWebView,
        // with the name quoted and the JSON argument inserted as it was given.
        assertEquals("javascript:receiveMessageFromWebView(\"hello\", {\"a\": 1})",
                awaitPage(activity, "javascript:receiveMessageFromWebView"));

        // The first closeWebView pops the help view, leaving one view, so close hides. The second
        // closes that last view and cancels the sign-in.
        callBridge(activity, "closeWebView");
        assertEquals(View.GONE, visibility(R.id.closeBtn));
        callBridge(activity, "closeWebView");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
