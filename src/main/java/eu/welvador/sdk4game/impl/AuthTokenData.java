/*
 * Key names of the cached token JSON: user id, refresh time, token.
 */
package eu.welvador.sdk4game.impl;

class AuthTokenData {
    public static final String USER_ID = "userId";

    public static final String REFRESH_AT = "refreshAt";

    public static final String AUTHTOKEN = "authToken";
}
