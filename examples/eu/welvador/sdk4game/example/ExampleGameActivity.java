/*
 * Creates the SDK helper in onCreate and asks at once for a sign-in that accepts any account, a
 * guest one included, and avoids UI where it can. The outcome comes back through onActivityResult.
 * Only the helper's request code is handled there: RESULT_OK yields the sign-in code and
 * signature, any other result code yields the error text from the same intent.
 */
package eu.welvador.sdk4game.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import eu.welvador.sdk4game.AuthType;
import eu.welvador.sdk4game.Sdk4GameHelper;
import eu.welvador.sdk4game.SignInResult;
import eu.welvador.sdk4game.ViewType;

/**
 * A game's activity: signs the player in as a guest and prints what comes back.
 */
public class ExampleGameActivity extends Activity {
    private Sdk4GameHelper sdk4GameHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk4GameHelper = new Sdk4GameHelper(this, "1001");
        sdk4GameHelper.signIn(AuthType.Any, ViewType.TryWithoutUI);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other activities the game starts for result arrive here too and are ignored.
        if (requestCode != Sdk4GameHelper.SIGN_IN_REQUEST_CODE) {
            return;
        }
        if (resultCode == RESULT_OK) {
            SignInResult result = sdk4GameHelper.getSignInResult(data);
            System.out.println("Signed in. Sign-in code: " + result.getSignInCodeJson());
            System.out.println("Signature: " + result.getSignature());
        } else {
            System.out.println("Not signed in. Error: '" + sdk4GameHelper.getError(data) + "'");
        }
    }
}
