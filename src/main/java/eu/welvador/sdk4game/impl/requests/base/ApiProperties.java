package eu.welvador.sdk4game.impl.requests.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * <p>
 * Get Api base url from local shared preferences
 */
class ApiProperties {
  /**
   * A value stored under this key in the default shared preferences overrides the built-in base
   * URL.
   */
  private static final String BASE_API_URL_KEY = "4GAME_BASE_API_URL";

  /**
   * Returns base url.
   *
   * @param context application context
   * @return base url.
   */
  public static String getBaseUrl(Context context) {
    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

    // Request paths are appended starting with "/", so a stored URL should not end with a slash.
    return sp.getString(BASE_API_URL_KEY, "https://api.tele2games.com");
  }
}
