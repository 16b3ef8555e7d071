/*
 * Covers the page-driven sign-in of a new player. The page opens with context=newUser and reports
 * a token through the bridge's signedIn. The screen then creates an account and returns a signed
 * sign-in code, or reloads the page with context=signInCodeFailed when the account can't be
 * created. A plain number as the lifetime is read as seconds from now.
 */
package eu.welvador.sdk4game.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eu.welvador.sdk4game.AuthType;
import eu.welvador.sdk4game.SignInResult;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.Test;

public class WebSignInTest extends SdkTestBase {

    @Test
    public void signInShowsThePageThenReturnsTheSignInCode() throws Exception {
        helper.signIn(AuthType.Any);
        SignInActivity activity = startSignInActivity();

        String page = awaitPage(activity, "context=newUser&");
        assertTrue(page, page.startsWith("https://embedded.gameportal.example/apps/" + APP_ID + "?"));

        // a host without onActivityResult gets the result through the hook
        final List<SignInResult> hooked = new ArrayList<SignInResult>();
        // The static hook is set before signedIn and cleared after completeSignIn, so later tests
        // get no results through it.
        Sdk4GameAirKostyl.setSignInListener(hooked::add);
        // the HTTP log masks the player's token
        ByteArrayOutputStream httpLog = new ByteArrayOutputStream();
        StreamHandler logHandler = new StreamHandler(httpLog, new SimpleFormatter());
        logHandler.setLevel(Level.ALL);
        // The handler catches what the HTTP client's transport logger writes during the sign-in
        // and is removed afterwards.
        Logger.getLogger("com.google.api.client.http.HttpTransport").addHandler(logHandler);
        long expiresAt = System.currentTimeMillis() + HOUR;
        String token = server.issueToken("player-7", expiresAt);
        callBridge(activity, "signedIn", "player-7", token, String.valueOf(expiresAt));
        completeSignIn(activity);
        Sdk4GameAirKostyl.setSignInListener(null);
        Logger.getLogger("com.google.api.client.http.HttpTransport").removeHandler(logHandler);
        // StreamHandler buffers its output; without flush the byte stream can still be empty.
        logHandler.flush();
        assertTrue(httpLog.toString().contains("Authorization"));
        // The Authorization header must be logged, but the token itself must not appear anywhere
        // in the log.
        assertFalse(httpLog.toString().contains(token));

        SignInResult result = assertSignedIn();
        assertTrue(result.getSignInCodeJson().contains("\"userId\":\"player-7\""));
        // The hook must receive the same signature that the game's activity got.
        assertEquals(result.getSignature(), hooked.get(0).getSignature());
        assertEquals(1, server.accountsOf("player-7", APP_ID).size());
    }

    @Test
    public void aFailedAccountCreationShowsThePageAgainWithSignInCodeFailed() throws Exception {
        // Account creation answers 500. The page is expected to reload with signInCodeFailed while
        // the screen stays open.
        server.script("POST users/player-8/apps/" + APP_ID + "/accounts", 500);
        helper.signIn(AuthType.Any);
        SignInActivity activity = startSignInActivity();

        long expiresAt = System.currentTimeMillis() + HOUR;
        callBridge(activity, "signedIn", "player-8", server.issueToken("player-8", expiresAt), String.valueOf(expiresAt));

        awaitPage(activity, "context=signInCodeFailed&");
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aLifetimeInSecondsIsCountedFromNow() throws Exception {
        helper.signIn(AuthType.Any);
        SignInActivity activity = startSignInActivity();
        long before = System.currentTimeMillis();
        // "3600" is a lifetime, not an absolute time. It is expected to be counted in seconds from
        // now, so the stored expiry is at least before + 1 hour.
        callBridge(activity, "signedIn", "player-9", server.issueToken("player-9", before + HOUR), "3600");
        completeSignIn(activity);

        assertSignedIn();
        assertTrue(Sdk4GameInnerProperties.getAccessTokenExpirationTime(app) >= before + HOUR);
    }
}
