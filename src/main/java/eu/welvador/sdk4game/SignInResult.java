package eu.welvador.sdk4game;

/**
 * The outcome of a successful sign-in: the sign-in code (a JSON text) and the server's signature
 * of it.
 */
public final class SignInResult {
    private final String signInCodeJson;
    private final String signature;

    public SignInResult(String signInCodeJson, String signature) {
        this.signInCodeJson = signInCodeJson;
        this.signature = signature;
    }

    public String getSignInCodeJson() {
        return signInCodeJson;
    }

    public String getSignature() {
        return signature;
    }
}
