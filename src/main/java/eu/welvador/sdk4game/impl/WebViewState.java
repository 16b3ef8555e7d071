package eu.welvador.sdk4game.impl;

/**
 * States the sign-in page is told about through its {@code context} parameter.
 */
public enum WebViewState {
    NewUser("newUser"),
    AccessTokenExpired("accessTokenExpired"),
    NoEmbryo("noEmbryo"),
    EmbryoRegistrationFailed("embryoRegistrationFailed"),
    SignInCodeFailed("signInCodeFailed");

    private final String parameterName;

    WebViewState(String parameterName) {
        this.parameterName = parameterName;
    }

    /**
     * @return the word the sign-in page receives for this state.
     */
    public String getParameterName() {
        return parameterName;
    }
}
