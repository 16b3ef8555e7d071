package eu.welvador.sdk4game.impl.socialnetworks;

import android.os.Bundle;

/**
 * The access token the Facebook app returns from a native login.
 */
public final class FacebookAccessToken {
  private static final String EXTRA_ACCESS_TOKEN = "com.facebook.platform.extra.ACCESS_TOKEN";

  private final String token;

  private FacebookAccessToken(String token) {
    this.token = token;
  }

  public static FacebookAccessToken createFromNativeLogin(Bundle extras) {
    return new FacebookAccessToken(extras.getString(EXTRA_ACCESS_TOKEN));
  }

  public String getToken() {
    return token;
  }
}
