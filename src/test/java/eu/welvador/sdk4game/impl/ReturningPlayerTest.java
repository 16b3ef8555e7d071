/*
 * Covers sign-in for a player who already has a saved token. A valid token finishes without a
 * page, and a token past its refresh time is swapped for a new one that is stored. An expired
 * token opens the page with context accessTokenExpired, and a repeated sign-in reuses the account
 * created by the first one.
 */
package eu.welvador.sdk4game.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;

import eu.welvador.sdk4game.AuthType;

import org.junit.Test;

public class ReturningPlayerTest extends SdkTestBase {

    @Test
    public void aSavedTokenSkipsThePage() throws Exception {
        String token = saveToken("player-3", System.currentTimeMillis() + HOUR, false);
        helper.signIn(AuthType.Any);
        SignInActivity activity = startSignInActivity();

        // A null top web view means the screen added no page to its container.
        assertNull(topWebView(activity));
        completeSignIn(activity);
        assertSignedIn();
        assertEquals(token, Sdk4GameInnerProperties.getAccessToken(app));
    }

    @Test
    public void anAccountIsCreatedOnlyWhenTheLookupIsEmpty() throws Exception {
        saveToken("player-4", System.currentTimeMillis() + HOUR, false);
        // Two rounds: the second round's lookup finds the account made in the first round, so the
        // count stays at 1.
        for (int signIn = 0; signIn < 2; signIn++) {
            helper.signIn(AuthType.Any);
            completeSignIn(startSignInActivity());
            assertSignedIn();
            assertEquals(1, server.accountsOf("player-4", APP_ID).size());
        }
    }

    @Test
    public void aTokenPastItsRefreshTimeIsRenewedAndStored() throws Exception {
        String token = saveToken("player-5", System.currentTimeMillis() + HOUR, false);
        // A refresh time 1 ms in the past makes the token due for renewal while it stays unexpired
        // for another hour.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("4GAME_ACCESS_TOKEN_REFRESH_AT_KEY", System.currentTimeMillis() - 1).commit();
        helper.signIn(AuthType.Any);
        completeSignIn(startSignInActivity());

        assertSignedIn();
        assertNotEquals(token, Sdk4GameInnerProperties.getAccessToken(app));
        assertEquals("player-5", Sdk4GameInnerProperties.getUserId(app));
    }

    @Test
    public void anExpiredTokenShowsThePageWithAccessTokenExpired() throws Exception {
        // An expiry 1 ms in the past makes the token already expired.
        saveToken("player-6", System.currentTimeMillis() - 1, false);
        helper.signIn(AuthType.Any);
        awaitPage(startSignInActivity(), "context=accessTokenExpired&");
    }
}
