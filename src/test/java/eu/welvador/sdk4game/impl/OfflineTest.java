/*
 * Drives the sign-in screen with no active network. The setup keeps the real network info, clears
 * it and opens the screen, so each test starts on the no-internet page. Each test then puts the
 * kept network info back and expects the screen to load the app's portal page, either after a
 * connectivity broadcast or after the page calls tryLogin through the bridge.
 */
package eu.welvador.sdk4game.impl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import eu.welvador.sdk4game.AuthType;

import org.junit.Before;
import org.junit.Test;

public class OfflineTest extends SdkTestBase {
    private ConnectivityManager connectivityManager;
    private NetworkInfo network;
    private SignInActivity activity;

    /** The sign-in screen opens with no network. */
    @Before
    public void openOffline() {
        connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept before it is cleared so the tests can put the same object back; restoring it is
        // what stands for the network coming back.
        network = connectivityManager.getActiveNetworkInfo();
        // Cleared before signIn and startSignInActivity, so the screen already sees no network
        // when it opens.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        helper.signIn(AuthType.Any);
        activity = startSignInActivity();
    }

    private void assertNoInternetPage() {
        String page = shadowOf(topWebView(activity)).getLastLoadData().data;
        // The page is recognized by its loaded HTML, which calls NativeBridge.tryLogin(). The page
        // text is the failure message, so a failing run shows what loaded instead.
        assertTrue(page, page.contains("NativeBridge.tryLogin()"));
    }

    @Test
    public void withoutANetworkTheNoInternetPageShowsUntilTheNetworkComesBack() throws Exception {
        assertNoInternetPage();

        shadowOf(connectivityManager).setActiveNetworkInfo(network);
        // Restoring the info alone announces nothing; the broadcast is the signal the screen is
        // expected to react to.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitPage(activity, "/apps/" + APP_ID + "?");
    }

    @Test
    public void thePagesTryLoginTriesSignInAgain() throws Exception {
        // With the network still missing, tryLogin must leave the no-internet page in place.
        callBridge(activity, "tryLogin");
        assertNoInternetPage();

        shadowOf(connectivityManager).setActiveNetworkInfo(network);
        callBridge(activity, "tryLogin");
        awaitPage(activity, "/apps/" + APP_ID + "?");
    }
}
