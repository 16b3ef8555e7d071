/*
 * Checks that a returning player whose token is due for renewal sees the first special offer
 * scripted for the app, with platform=Android added to its URL. Closing that offer finishes a
 * successful sign-in.
 */
package eu.welvador.sdk4game.impl;

import static eu.welvador.sdk4game.impl.ScriptedServer.json;
import static org.junit.Assert.assertFalse;

import android.preference.PreferenceManager;

import eu.welvador.sdk4game.AuthType;
import eu.welvador.sdk4game.R;

import java.util.Collections;

import org.junit.Test;

public class SpecialOffersTest extends SdkTestBase {

    @Test
    public void theFirstOfferOpensAndClosingItFinishesTheSignIn() throws Exception {
        Object offer = json("_links", json("page", json("href", "https://offers.example/o/1")));
        // ScriptedServer answers 401 to a token once that token has been renewed, so the offers
        // request succeeds only if it is sent with the new token.
        server.script("GET users/player-2/apps/" + APP_ID + "/special-offers",
                json("_embedded", json("specialOffers", Collections.singletonList(offer))));
        saveToken("player-2", System.currentTimeMillis() + HOUR, false);
        // renewed first: the offers are asked for with the new token
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("4GAME_ACCESS_TOKEN_REFRESH_AT_KEY", System.currentTimeMillis() - 1).commit();
        helper.signIn(AuthType.Any);
        SignInActivity activity = startSignInActivity();

        awaitPage(activity, "https://offers.example/o/1?platform=Android");
        // The offer keeps the screen open until its close button is clicked.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.closeBtn).performClick();

        handResultToHost(activity, startedForResult.intent);
        assertSignedIn();
    }
}
