package eu.welvador.sdk4game.impl;

import static org.junit.Assert.assertTrue;

import eu.welvador.sdk4game.AuthType;
import eu.welvador.sdk4game.ViewType;

import org.junit.Test;

public class GuestSignInTest extends SdkTestBase {

    @Test
    public void tryWithoutUiRegistersTheDeviceAndSignsInAsAGuest() throws Exception {
        helper.signIn(AuthType.Any, ViewType.TryWithoutUI);
        completeSignIn(startSignInActivity());

        assertTrue(assertSignedIn().getSignInCodeJson().contains("\"userId\":\"guest-"));
        // The SDK also records that the signed-in user is a guest.
        assertTrue(Sdk4GameInnerProperties.isEmbryo(app));
    }

    @Test
    public void thePagesGuestSignInDoesTheSame() throws Exception {
        helper.signIn(AuthType.Any);
        SignInActivity activity = startSignInActivity();
        callBridge(activity, "doEmbryoSignIn");
        completeSignIn(activity);

        assertTrue(assertSignedIn().getSignInCodeJson().contains("\"userId\":\"guest-"));
    }

    @Test
    public void forceEmbryoWelcomeUiShowsThePageToAGuest() throws Exception {
        saveToken("guest-9", System.currentTimeMillis() + HOUR, true);
        helper.signIn(AuthType.Any, ViewType.ForceEmbryoWelcomeUI);
        // A saved, unexpired guest token would let sign-in skip the page; the forced view shows it
        // anyway.
        awaitPage(startSignInActivity(), "/apps/" + APP_ID + "?");
    }

    @Test
    public void failedGuestRequestsShowThePageWithTheirContext() throws Exception {
        server.script("POST embryos/[^/]+", 500);
        helper.signIn(AuthType.Any, ViewType.TryWithoutUI);
        // The context value is WebViewState.EmbryoRegistrationFailed's parameter name.
        awaitPage(startSignInActivity(), "context=embryoRegistrationFailed&");

        server.script("POST embryos/[^/]+/access-tokens", 403);
        helper.signIn(AuthType.Any, ViewType.TryWithoutUI);
        // A refused guest token request maps to WebViewState.NoEmbryo's parameter name.
        awaitPage(startSignInActivity(), "context=noEmbryo&");
    }
}
