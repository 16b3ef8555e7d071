/*
 * Keeps the SDK's persistent state in the default SharedPreferences. That state covers the
 * signed-in user id, the access token with its expiry and refresh times, the embryo flag, a
 * fallback device identifier, the base web view URL and the set of incomplete orders stored as
 * JSON strings. Web view URLs are assembled from these stored values plus the device locale. Every
 * write uses commit(), so it is finished before the method returns.
 */
package eu.welvador.sdk4game.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import eu.welvador.sdk4game.BuildConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

class Sdk4GameInnerProperties {
	private final static String USER_ID_KEY = "4GAME_USER_ID";
	private final static String ACCESS_TOKEN_KEY = "4GAME_ACCESS_TOKEN";
	private final static String ACCESS_TOKEN_EXPIRES_AT_KEY = "4GAME_ACCESS_TOKEN_EXPIRES_AT_KEY";

	/**
	 * Result token lifetime is between [REFRESH; EXPIRES_AT] interval (if it hits REFRESH time, we will send to server
	 *  request to get new token. If it hits EXPIRES_AT time, we will <b>not</b> send the request and wait for token
	 *  refresh.
	 */
	private final static String ACCESS_TOKEN_REFRESH_AT_KEY = "4GAME_ACCESS_TOKEN_REFRESH_AT_KEY";
	private final static String BASE_WEB_VIEW_URL_KEY = "4GAME_BASE_WEB_VIEW_URL";
	private final static String IDENTIFIER_FOR_VENDOR_KEY = "4GAME_IDENTIFIER_FOR_VENDOR";
	private final static String INCOMPLETE_ORDERS = "4GAME_INCOMPLETE_ORDERS";

	/**
	 * Emdryo -  when 1) user wasn't registered, 2) server tries to keep information about it, 3) information about
	 *  logged user is not available for app.
	 */
	private final static String IS_EMBRYO_KEY = "4GAME_IS_EMBRYO";

	/**
	 * Each placeholder in braces is substituted by getWebViewUrl. The access token goes after '#',
	 * so it sits in the URL fragment rather than the query string.
	 */
	private static final String WEB_VIEW_URL_ARGUMENTS =
		"?platform=Android&deviceId={identifierForVendor}&country={country}&context={context}&sdkVersion=2&"
			+ "userId={userId}"
			+ "#accessToken={accessToken}";

	/**
	 * Prefers ANDROID_ID. When that is null or empty, a random UUID is generated once, stored, and
	 * reused on later calls.
	 */
	public static String getIdentifierForVendor(Context context) {
		String deviceIdentifier = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if( deviceIdentifier == null || deviceIdentifier.isEmpty() ) {
			deviceIdentifier
				= PreferenceManager.getDefaultSharedPreferences(context).getString(IDENTIFIER_FOR_VENDOR_KEY, null);
			if( deviceIdentifier == null ) {
				deviceIdentifier = UUID.randomUUID().toString();

				PreferenceManager.getDefaultSharedPreferences(context)
					.edit()
					.putString(IDENTIFIER_FOR_VENDOR_KEY, deviceIdentifier)
					.commit();
			}
		}

		return deviceIdentifier;
	}

	/**
	 * True only for the build flavor named "tele2", in any letter case.
	 */
	static boolean isTele2() {
		// we use this as a temporaty solution for tele2
		// should be changed onse and for all
        return BuildConfig.FLAVOR.equalsIgnoreCase("tele2");
    }
	
    static String getVendor() {
		return isTele2() ? "tele2" : "4game";
	}

	/**
	 * REGISTER gives "/<vendor>/sign-up" and LOGIN gives "/<vendor>/sign-in". Every other value
	 * gives "/apps/<appId>". For example, appId "42" with ANY yields base + "/apps/42".
	 */
	static String getWebViewUrl(
            Context context, String appId, EnumSet<WebViewState> webViewContext, SignInActivity.NeededAuth authType) {
		String suffix = "/apps/" + appId;
		if(authType == SignInActivity.NeededAuth.REGISTER) {
			suffix = "/" + getVendor() + "/sign-up";
		}
		if(authType == SignInActivity.NeededAuth.LOGIN) {
			suffix = "/" + getVendor() + "/sign-in";
		}

		return getWebViewUrl(context, getBaseWebViewUrl(context) + suffix, webViewContext);
	}

	/**
	 * States are joined with commas in the set's iteration order, and an empty set gives an empty
	 * context value. A missing user id or token becomes an empty string rather than "null".
	 */
	static String getWebViewUrl(Context context, String baseWebViewUrl, EnumSet<WebViewState> webViewContext) {
		final String accessToken = getAccessToken(context);
		final String userId = getUserId(context);

		List<String> stringStates = new ArrayList<String>(webViewContext.size());
		for(WebViewState state : webViewContext) {
			stringStates.add(state.getParameterName());
		}

		return baseWebViewUrl + WEB_VIEW_URL_ARGUMENTS
			.replace("{identifierForVendor}", getIdentifierForVendor(context))
			.replace("{country}", Locale.getDefault().getCountry())
			.replace("{context}", TextUtils.join(",", stringStates))
			.replace("{userId}", userId != null ? userId : "")
			.replace("{accessToken}", accessToken != null ? accessToken : "")
		;
	}

	static String getAccessToken(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(ACCESS_TOKEN_KEY, null);
	}

	/**
	 * @return 0 if access token wasn't saved before
	 */
	static long getAccessTokenExpirationTime(Context context) {
		if(PreferenceManager.getDefaultSharedPreferences(context).contains(ACCESS_TOKEN_EXPIRES_AT_KEY)) {
			return PreferenceManager.getDefaultSharedPreferences(context).getLong(ACCESS_TOKEN_EXPIRES_AT_KEY, 0);
		}
		else {
			return 0;
		}
	}

	/**
	 * @return 0 or millis, it's middle of token lifetime
	 */
	static long getAccessTokenRefreshTime(Context context) {
		// Returns 0 when nothing was stored, which makes isAccessTokenNeedsToBeRefreshed true.
		if(PreferenceManager.getDefaultSharedPreferences(context).contains(ACCESS_TOKEN_REFRESH_AT_KEY)) {
			return PreferenceManager.getDefaultSharedPreferences(context).getLong(ACCESS_TOKEN_REFRESH_AT_KEY, 0);
		}
		else {
			return 0;
		}
	}

	/**
	 * Falls back to the built-in default host when no base URL is stored under the key.
	 */
	static String getBaseWebViewUrl(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
			.getString(BASE_WEB_VIEW_URL_KEY, "https://embedded.gameportal.example");
	}

	/**
	 * With no stored token, the expiration time is 0, so this reports expired.
	 */
	static boolean isAccessTokenExpired(Context context) {
		return getAccessTokenExpirationTime(context) < System.currentTimeMillis();
	}

	static boolean isAccessTokenNeedsToBeRefreshed(Context context) {
		return getAccessTokenRefreshTime(context) < System.currentTimeMillis();
	}

	/**
	 * Returns null only when the key is absent. A stored empty string comes back as "", so callers
	 * can tell "never signed in" apart from an empty id.
	 */
	static String getUserId(Context context) {
		if(PreferenceManager.getDefaultSharedPreferences(context).contains(USER_ID_KEY)) {
			return PreferenceManager.getDefaultSharedPreferences(context).getString(USER_ID_KEY, "");
		}
		else  {
			return null;
		}
	}

	/**
	 * An absent key counts as not embryo.
	 */
	static boolean isEmbryo(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).contains(IS_EMBRYO_KEY)
			&& PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IS_EMBRYO_KEY, false);
	}

	/**
	 * The refresh time is the midpoint between now and expiry. For example, now=1000 and
	 * expiresAt=5000 give refreshAt=(5000-1000)/2+1000=3000. expiresAt is unboxed here, so it must
	 * not be null.
	 */
	static void setAccessTokenInfo(Context context, String userId, String accessToken, Long expiresAt, boolean isEmbryo) {
		long now = System.currentTimeMillis();
		long refreshAt = (expiresAt - now) / 2 + now;

		PreferenceManager.getDefaultSharedPreferences(context)
			.edit()
			.putString(USER_ID_KEY, userId)
			.putString(ACCESS_TOKEN_KEY, accessToken)
			.putLong(ACCESS_TOKEN_EXPIRES_AT_KEY, expiresAt)
			.putLong(ACCESS_TOKEN_REFRESH_AT_KEY, refreshAt)
			.putBoolean(IS_EMBRYO_KEY, isEmbryo)
			.commit();
	}

	/**
	 * Removes exactly the five session keys written by setAccessTokenInfo. The vendor id, the base
	 * URL and the incomplete orders are kept.
	 */
	static void clearAccessTokenInfo(Context context) {
		PreferenceManager.getDefaultSharedPreferences(context)
			.edit()
			.remove(USER_ID_KEY)
			.remove(ACCESS_TOKEN_KEY)
			.remove(ACCESS_TOKEN_EXPIRES_AT_KEY)
			.remove(ACCESS_TOKEN_REFRESH_AT_KEY)
			.remove(IS_EMBRYO_KEY)
			.commit();
	}

	/**
	 * Entries that fail to parse are logged and left out of the result. They stay stored only
	 * until the next put or remove, which rebuilds the set from parsed orders and so drops them.
	 */
	static Set<IncompleteOrder> getIncompleteOrders(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Set<String> jsons = settings.getStringSet(INCOMPLETE_ORDERS, new HashSet<String>());
		Set<IncompleteOrder> orders = new HashSet<IncompleteOrder>();

		for(String json : jsons) {
			try {
				orders.add(IncompleteOrder.parseFromJson(json));
			} catch (IOException e) {
				Log.e("sdk4game", "Can't parse JSON: " + json, e);
			}
		}

		return orders;
	}

	/**
	 * Acts as an upsert keyed by order id. Any stored order with the same id is left out, and then
	 * the new version is added. A fresh HashSet is written each time instead of editing the set
	 * that was read back.
	 */
	static void putIncompleteOrder(Context context, IncompleteOrder order) {
		Set<IncompleteOrder> currentIncompleteOrders = getIncompleteOrders(context);
		Set<String> jsons = new HashSet<String>();

		// keep every stored order except the one being replaced
		for(IncompleteOrder currentOrder: currentIncompleteOrders) {
			if(!currentOrder.getOrderId().equals(order.getOrderId())) {
				jsons.add(currentOrder.toJsonString());
			}
		}

		// Added after the filtering, so the stored entry always reflects this order's latest check
		// count and next check time.
		jsons.add(order.toJsonString());

		PreferenceManager.getDefaultSharedPreferences(context)
			.edit()
			.putStringSet(INCOMPLETE_ORDERS, jsons)
			.commit() // we are waiting for this commit, to prevent save of complete order
		;
	}

	/**
	 * Rewrites the set without the matching order id. An id that is not stored leaves the orders
	 * unchanged, apart from dropping unparseable entries.
	 */
	static void removeIncompleteOrder(Context context, IncompleteOrder order) {
		Set<IncompleteOrder> currentIncompleteOrders = getIncompleteOrders(context);
		Set<String> jsons = new HashSet<String>();

		// keep every stored order except the one being removed
		for (IncompleteOrder currentOrder : currentIncompleteOrders) {
			if (!currentOrder.getOrderId().equals(order.getOrderId())) {
				jsons.add(currentOrder.toJsonString());
			}
		}


		PreferenceManager.getDefaultSharedPreferences(context)
			.edit()
			.putStringSet(INCOMPLETE_ORDERS, jsons)
			.commit(); // we are waiting for this commit, to prevent save of complete order
	}
}
