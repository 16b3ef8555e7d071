package eu.welvador.sdk4game.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import eu.welvador.sdk4game.impl.SignInActivity;
import eu.welvador.sdk4game.stubs.StandInApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Runs ExampleGameActivity with Robolectric playing Android and the stand-in API server playing
 * the game's server: mvn -q test -Dtest=GuestSignInExample
 */
@RunWith(RobolectricTestRunner.class)
public class GuestSignInExample {

    @Test
    public void run() throws Exception {
        StandInApiServer server = new StandInApiServer();
        server.pointAt(RuntimeEnvironment.getApplication());
        try {
            Activity game = Robolectric.setupActivity(ExampleGameActivity.class);

            // Android's part: start the SignInActivity the game asked for ...
            ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
            Activity signIn = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
            long deadline = System.currentTimeMillis() + 10000;
            while (!signIn.isFinishing() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            // ... and hand its result back to the game.
            ShadowActivity finished = shadowOf(signIn);
            shadowOf(game).receiveResult(request.intent, finished.getResultCode(), finished.getResultIntent());
        } finally {
            server.stop();
        }
    }
}
