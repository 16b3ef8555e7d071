/*
 * Callback reporting how a token request ended, as one Result value.
 */
package eu.welvador.sdk4game.impl;

public interface AuthResultListener {

    enum Result {
        SUCCESS,
        CANCELLED_BY_USER,
        ERROR,
        INVALIDATE_TOKEN_ERROR
    }

    void onAuthFinished(Result result);
}
