/*
 * tryNativeLogin builds an intent for the Facebook app's platform activity and restricts it to
 * that package. It asks PackageManager whether any activity answers. Only then does it add
 * protocol extras requesting a login dialog with the email permission and start it for result
 * under request code 64206. False means nothing was started, so the caller must choose another
 * route. A true return means the caller's onActivityResult must recognise that code.
 */
package eu.welvador.sdk4game.impl.socialnetworks;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Logs in through the installed Facebook app, like {@link VkontakteLogin} does through the VK app.
 */
public class FacebookLogin {
  public static final String ALIAS = "fb";

  private static final String FB_APP_PACKAGE_ID = "com.facebook.katana";
  private static final String FB_APP_LOGIN_ACTION = "com.facebook.platform.PLATFORM_ACTIVITY";
  /**
   * Sent unchanged as the protocol version extra.
   */
  private static final int PROTOCOL_VERSION = 20121101;

  private static final String FB_EXTRA_PROTOCOL_VERSION = "com.facebook.platform.protocol.PROTOCOL_VERSION";
  private static final String FB_EXTRA_PROTOCOL_ACTION = "com.facebook.platform.protocol.PROTOCOL_ACTION";
  private static final String FB_LOGIN_DIALOG_ACTION = "com.facebook.platform.action.request.LOGIN_DIALOG";
  private static final String FB_EXTRA_APPLICATION_ID = "com.facebook.platform.extra.APPLICATION_ID";
  private static final String FB_EXTRA_PERMISSIONS = "com.facebook.platform.extra.PERMISSIONS";

  /**
   * The request code the parent activity's onActivityResult must match to recognise this login's
   * result.
   */
  public static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 64206;

  /**
   * Starts the Facebook app's login for result when it is installed and answers the login intent.
   */
  public static boolean tryNativeLogin(Activity parentActivity, String applicationId) {
    // setPackage keeps any other app from answering the intent.
    Intent intent = new Intent(FB_APP_LOGIN_ACTION)
        .addCategory(Intent.CATEGORY_DEFAULT)
        .setPackage(FB_APP_PACKAGE_ID);
    // CATEGORY_DEFAULT plus MATCH_DEFAULT_ONLY finds only activities that startActivityForResult
    // could actually launch. An empty list returns before any extra is added.
    if (parentActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
      return false;
    }
    intent.putExtra(FB_EXTRA_PROTOCOL_VERSION, PROTOCOL_VERSION);
    intent.putExtra(FB_EXTRA_PROTOCOL_ACTION, FB_LOGIN_DIALOG_ACTION);
    intent.putExtra(FB_EXTRA_APPLICATION_ID, applicationId);
    // putStringArrayListExtra takes an ArrayList, hence the copy of the singleton list.
    intent.putStringArrayListExtra(FB_EXTRA_PERMISSIONS, new ArrayList<String>(Collections.singletonList("email")));
    parentActivity.startActivityForResult(intent, DEFAULT_AUTHORIZE_ACTIVITY_CODE);
    return true;
  }
}
