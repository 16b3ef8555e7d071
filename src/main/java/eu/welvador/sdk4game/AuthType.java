package eu.welvador.sdk4game;

/**
 * Describe the kind of account a player must have after sign-in.
 */
public enum AuthType {
    /**
     * any account will do, a guest (embryo) one included.
     */
    Any,
    /**
     * a registered account is needed; sign-in goes through the device's account manager.
     */
    Registered
}
