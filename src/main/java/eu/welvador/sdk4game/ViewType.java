package eu.welvador.sdk4game;

/**
 * Describe specific view type for interactive user helper.
 */
public enum ViewType {
    /**
     * supported now for SingIn auth type, represent the case when user helper screen must be shown to
     * user if it is required.
     */
    Default,
    /**
     * supported now for SingIn auth type, represent the case when user helper screen must not be shown to
     * user even if it is required.
     */
    TryWithoutUI,
    /**
     * represent the case when embryo welcome user helper must be shown if user logged in as embryo.
     */
    ForceEmbryoWelcomeUI
}
