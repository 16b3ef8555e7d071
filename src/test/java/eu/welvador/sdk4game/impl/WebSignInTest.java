package eu.welvador.sdk4game.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import eu.welvador.sdk4game.AuthType;

import org.junit.Test;

public class WebSignInTest extends SdkTestBase {

    @Test
    public void signInShowsThePageThenReturnsTheSignInCode() throws Exception {
        helper.signIn(AuthType.Any);
        SignInActivity activity = startSignInActivity();

        String page = shadowOf(topWebView(activity)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://embedded.gameportal.example/apps/" + APP_ID + "?"));
        assertTrue(page, page.contains("context=newUser&"));

        String token = server.issueToken("player-7", System.currentTimeMillis() + 3600000L);
        callBridge(activity, "signedIn", "player-7", token, String.valueOf(System.currentTimeMillis() + 3600000L));
        awaitFinish(activity);
        handResultToHost(activity, startedForResult.intent);

        assertTrue(assertSignedIn().getSignInCodeJson().contains("\"userId\":\"player-7\""));
        assertEquals(1, server.accountsOf("player-7", APP_ID).size());
    }
}
