package eu.welvador.sdk4game.impl;

import android.app.Activity;
import android.content.Intent;

/** A game's activity: keeps the last result it was handed. */
public class HostActivity extends Activity {
    int requestCode = -1;
    int resultCode = -2;
    Intent data;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
