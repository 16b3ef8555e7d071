package eu.welvador.sdk4game.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * This feature activity hosts some forgame ui components which expect to use {@code Activity#startActivityForResult}
 * request to interact with client.
 *
 * This activity fire {@code Activity#setResult} in own {@code #onResume} callback because client
 * doesn't care about how forgame ui components parameters will be returned.
 */
public class FireOnActivityResultActivity extends Activity {
    /**
     * {@link android.app.Activity#RESULT_CANCELED} or {@link android.app.Activity#RESULT_OK}.
     */
    public static final String RETURN_RESULT_EXTRA = "returnResult";

    /**
     * forgame ui component result {@code Intent} parameters, will be sending back to client caller.
     */
    public static final String RETURN_INTENT_DATA_EXTRA = "returnIntentData";

    @Override
    protected void onResume() {
        // Result and finish run on every resume, so the activity closes as soon as it shows.
        super.onResume();

        // retrieve activity result
        Bundle data = getIntent().getExtras();
        // A missing result code defaults to RESULT_OK. The returned intent data may be null.
        int result = data.getInt(RETURN_RESULT_EXTRA, RESULT_OK);
        Intent resultIntentData = data.getParcelable(RETURN_INTENT_DATA_EXTRA);

        // setup activity result
        setResult(result, resultIntentData);

        // cancel self
        finish();
    }
}
