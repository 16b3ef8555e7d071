/*
 * Starts a login through the installed VK app. tryNativeLogin checks three things in turn: that
 * the app package is installed, that it handles the auth action, and that its first signing
 * certificate's SHA-1 fingerprint equals a fixed value. Only then does it launch the auth activity
 * for a result. The public extra names and explodeQueryString are helpers for reading login data.
 * The caller must handle the result in onActivityResult under DEFAULT_AUTHORIZE_ACTIVITY_CODE.
 */
package eu.welvador.sdk4game.impl.socialnetworks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("UnusedDeclaration")
public class VkontakteLogin {
  public static final String ALIAS = "vk";
  private static final String API_VERSION = "5.12";

  private static final String VK_APP_PACKAGE_ID = "com.vkontakte.android";
  private static final String VK_APP_AUTH_ACTION = "com.vkontakte.android.action.SDK_AUTH";
  private static final String VK_APP_FINGERPRINT = "48761EEF50EE53AFC4CC9C5F10E6BDE7F8F5B82F";

  public static final String VK_EXTRA_ACCESS_TOKEN = "access_token";
  private static final String VK_EXTRA_API_VERSION = "version";
  private static final String VK_EXTRA_SCOPE = "scope";
  private static final String VK_EXTRA_CLIENT_ID = "client_id";

  public static final String VK_EXTRA_USER_ID = "user_id";

  /**
   * The request code the caller compares in onActivityResult to recognise this login's result.
   */
  public static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 61992;

  private static String toHex(byte[] bytes) {
    BigInteger bi = new BigInteger(1, bytes);
    // The signum 1 makes the bytes read as unsigned, and the width of twice the byte count keeps
    // leading zeros. For example, {0x0A} gives "0A", and a 20-byte SHA-1 digest gives 40 uppercase
    // hex characters.
    return String.format("%0" + (bytes.length << 1) + "X", bi);
  }

  /**
   * Returns one hex fingerprint per signing certificate, in the order the package manager lists
   * them. It returns null for a null context or package manager, and on any exception, including
   * an unknown package.
   */
  public static String[] getCertificateFingerprint(Context ctx, String packageName) {
    try {
      if ((ctx != null) && (ctx.getPackageManager() != null)) {
        PackageInfo info = ctx.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        assert info.signatures != null;
        String[] fingerprints = new String[info.signatures.length];
        int idx = 0;
        for (Signature signature : info.signatures) {
          MessageDigest md = MessageDigest.getInstance("SHA");
          md.update(signature.toByteArray());
          fingerprints[idx++] = toHex(md.digest());
        }
        return fingerprints;
      }
    } catch (Exception ex) {
      // ignored exception
    }
    return null;
  }

  /**
   * Splits on "&" and then on "=", so "access_token=abc&user_id=5" maps both keys. A repeated key
   * keeps its last value. A pair without "=" throws ArrayIndexOutOfBoundsException, and for
   * "a=b=c" only "b" is kept.
   */
  public static Map<String, String> explodeQueryString(String queryString) {
    final String[] keyValuePairs = queryString.split("&");
    final Map<String, String> parameters = new HashMap<String, String>(keyValuePairs.length);

    for (String s : keyValuePairs) {
      String[] keyValueArray = s.split("=");
      parameters.put(keyValueArray[0], keyValueArray[1]);
    }
    return parameters;
  }

  private static boolean isAppInstalled(Context context, String packageName) {
    PackageManager pm = context.getPackageManager();
    boolean isInstalled = false;
    try {
      assert pm != null;
      // Only whether this call throws matters; the returned info is discarded.
      pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
      isInstalled = true;
    } catch (PackageManager.NameNotFoundException ignored) {
      // ignored exception
    }
    return isInstalled;
  }

  /**
   * MATCH_DEFAULT_ONLY counts only activities of the VK app that startActivity could resolve for
   * this action.
   */
  private static boolean isIntentAvailable(Context context, String action) {
    final PackageManager packageManager = context.getPackageManager();
    final Intent intent = new Intent(action).setPackage(VK_APP_PACKAGE_ID);
    assert packageManager != null;
    List<ResolveInfo> resolveInfo =
        packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    return resolveInfo.size() > 0;
  }

  public static boolean tryNativeLogin(Activity parentActivity, String applicationId) {
    if (isAppInstalled(parentActivity, VK_APP_PACKAGE_ID) &&
        isIntentAvailable(parentActivity, VK_APP_AUTH_ACTION)) {
      // check fingerprint
      final String[] fingerprint = getCertificateFingerprint(parentActivity, VK_APP_PACKAGE_ID);
      // Only the first certificate is compared, so this match decides whether the native login
      // goes ahead.
      if (fingerprint[0].equals(VK_APP_FINGERPRINT)) {
        // The intent names the VK app, whose fingerprint was checked, so no other app answers it.
        Intent intent = new Intent(VK_APP_AUTH_ACTION, null).setPackage(VK_APP_PACKAGE_ID);
        intent.putExtra(VK_EXTRA_API_VERSION, API_VERSION);
        // The id is sent as an int, so a non-numeric applicationId throws NumberFormatException
        // here.
        intent.putExtra(VK_EXTRA_CLIENT_ID, Integer.parseInt(applicationId));
        intent.putExtra(VK_EXTRA_SCOPE, "offline");
        parentActivity.startActivityForResult(intent, DEFAULT_AUTHORIZE_ACTIVITY_CODE);
        // True means a result will come back to the activity; false means none of the checks
        // passed and nothing was started.
        return true;
      }
    }
    return false;
  }
}
