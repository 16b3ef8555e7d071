package eu.welvador.sdk4game.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eu.welvador.sdk4game.AuthType;
import eu.welvador.sdk4game.SignInResult;

import java.util.ArrayList;
import java.util.List;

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
        Sdk4GameAirKostyl.setSignInListener(hooked::add);
        long expiresAt = System.currentTimeMillis() + HOUR;
        callBridge(activity, "signedIn", "player-7", server.issueToken("player-7", expiresAt), String.valueOf(expiresAt));
        completeSignIn(activity);
        Sdk4GameAirKostyl.setSignInListener(null);

        SignInResult result = assertSignedIn();
        assertTrue(result.getSignInCodeJson().contains("\"userId\":\"player-7\""));
        assertEquals(result.getSignature(), hooked.get(0).getSignature());
        assertEquals(1, server.accountsOf("player-7", APP_ID).size());
    }

    @Test
    public void aFailedAccountCreationShowsThePageAgainWithSignInCodeFailed() throws Exception {
        server.script("POST users/player-8/apps/" + APP_ID + "/accounts", 500);
        helper.signIn(AuthType.Any);
        SignInActivity activity = startSignInActivity();

        long expiresAt = System.currentTimeMillis() + HOUR;
        callBridge(activity, "signedIn", "player-8", server.issueToken("player-8", expiresAt), String.valueOf(expiresAt));

        awaitPage(activity, "context=signInCodeFailed&");
        assertTrue(!activity.isFinishing());
    }
}
