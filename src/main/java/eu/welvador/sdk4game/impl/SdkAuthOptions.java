package eu.welvador.sdk4game.impl;

/**
 * Intent extras with authentication options.
 */
class SdkAuthOptions {
	/** Extra with {@link String}. Game's application id. */
	public static final String APP_ID_EXTRA = "APP_ID_EXTRA";

	/** Extra with {@link eu.welvador.sdk4game.impl.accountmanagement.StartScreen} value. Defines start screen to authenticate user. */
	public static final String START_SCREEN_EXTRA = "START_SCREEN_EXTRA";
}
