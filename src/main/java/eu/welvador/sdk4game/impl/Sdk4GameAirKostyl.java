package eu.welvador.sdk4game.impl;

import eu.welvador.sdk4game.SignInResult;

/**
 * Hook for a host that cannot receive onActivityResult (an AIR extension): each sign-in result,
 * null on a cancel, is handed to the listener such a host sets.
 */
public final class Sdk4GameAirKostyl {

    public interface SignInListener {
        void onSignIn(SignInResult result);
    }

    private static SignInListener listener;

    public static void setSignInListener(SignInListener signInListener) {
        listener = signInListener;
    }

    static void onSignIn(SignInResult result) {
        SignInListener current = listener;
        if (current != null) {
            current.onSignIn(result);
        }
    }
}
