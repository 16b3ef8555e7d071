/*
 * Drives sign-in through the Android AccountManager and keeps the latest auth token, a JSON string
 * with user id, token and refresh time, cached in private SharedPreferences. startAuthActivity
 * adds the device account when none exists and then requests a token; otherwise it goes straight
 * to getFreshAuthData. That method requests a token and, if its refresh time has passed,
 * invalidates it and retries once. Every token request stores the token on success, erases the
 * cache on failure, then reports a Result to the listener. blockingGetValidAuthToken is the
 * synchronous path and neither reads nor writes the cache.
 */
package eu.welvador.sdk4game.impl;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import eu.welvador.sdk4game.impl.accountmanagement.StartScreen;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class AccountManagerClient {

    private static final String LOG_TAG = "AccountManagerClient";

    private static final String AUTH_DATA_KEY = "AUTH_DATA_KEY";

    private static AccountManagerClient instance;
    private final AccountManager accountManager;
    private final AccountHelper accountHelper;
    private SharedPreferences sharedPreferences;

    /**
     * Same application-context rule and lazy singleton as AccountHelper.get, whose shared instance
     * this client uses for account lookups.
     */
    public static AccountManagerClient get(Context applicationContext) {
        if (applicationContext.getApplicationContext() != applicationContext) {
            throw new IllegalArgumentException(
                    "pass exactly application context to avoid memory leaks");
        }

        if (instance == null) {
            instance = new AccountManagerClient(applicationContext);
        }

        return instance;
    }

    private AccountManagerClient(Context applicationContext) {
        accountHelper = AccountHelper.get(applicationContext);
        accountManager = AccountManager.get(applicationContext);
        // The preference file is named after LOG_TAG.
        sharedPreferences = applicationContext.getSharedPreferences(LOG_TAG, Context.MODE_PRIVATE);
    }

    public String getToken() {
        JSONObject authData = getAuthData();
        // Returns null when nothing is cached; a cached JSON without the key yields an empty
        // string from optString.
        return authData == null ? null : authData.optString(AuthTokenData.AUTHTOKEN);
    }

    public String getUserId() {
        JSONObject authData = getAuthData();
        return authData == null ? null : authData.optString(AuthTokenData.USER_ID);
    }

    /**
     * The appId and the start screen's enum name reach the authenticator in the options bundle,
     * which is also reused for every later token request of this sign-in.
     */
    public void startAuthActivity(final String appId,
                                  final StartScreen startScreen,
                                  final Activity activity,
                                  final AuthResultListener listener) {
        final Bundle options = new Bundle();
        options.putString(SdkAuthOptions.APP_ID_EXTRA, appId);
        options.putString(SdkAuthOptions.START_SCREEN_EXTRA, startScreen.name());

        if (accountHelper.getAccount() == null) {
            accountManager.addAccount(
                    AccountHelper.ACCOUNT_TYPE, AccountHelper.TOKEN_TYPE,
                    null, options, activity, new AccountManagerCallback<Bundle>() {
                        @Override
                        public void run(AccountManagerFuture<Bundle> future) {
                            // A cancelled add-account future reports CANCELLED_BY_USER and clears
                            // any stale cached token.
                            if (future.isCancelled()) {
                                eraseAuthData();
                                listener.onAuthFinished(AuthResultListener.Result.CANCELLED_BY_USER);
                                return;
                            }

                            try {
                                Bundle result = future.getResult();
                                if (result.containsKey(AccountManager.KEY_ERROR_MESSAGE)) {
                                    eraseAuthData();
                                    listener.onAuthFinished(AuthResultListener.Result.ERROR);
                                } else {
                                    // Account creation succeeded, so a token is requested
                                    // directly; the refresh check in getFreshAuthData is not
                                    // applied after a newly added account.
                                    requestAuthData(options, activity, listener);
                                }
                            } catch (AuthenticatorException e) {
                                // Unlike the error-message branch, this reports ERROR without
                                // clearing the cache; so does an I/O failure.
                                Log.d("AccountFeature", e.toString());
                                listener.onAuthFinished(AuthResultListener.Result.ERROR);
                            } catch (OperationCanceledException e) {
                                // the player backed out of the add-account screen
                                eraseAuthData();
                                listener.onAuthFinished(AuthResultListener.Result.CANCELLED_BY_USER);
                            } catch (IOException e) {
                                Log.d("AccountFeature", e.toString());
                                listener.onAuthFinished(AuthResultListener.Result.ERROR);
                            }
                        }
                    }, null);
        } else {
            // An existing account goes through getFreshAuthData, so a token whose refresh time has
            // passed is replaced.
            getFreshAuthData(options, activity, listener);
        }
    }

    /**
     * Account removal runs asynchronously, but the cached token is erased right away, also when no
     * account exists.
     */
    public void removeAccount() {
        Account account = accountHelper.getAccount();
        if (account != null) {
            accountHelper.removeAccount(account);
        }

        eraseAuthData();
    }

    /**
     * Wraps the caller's listener. After the first request finishes, whatever its result, a cached
     * token whose refreshAt has passed is invalidated and requested once more with the original
     * listener, so the second token is not checked again. If the first request failed, the cache
     * was erased, authData is null and the failure result passes straight through.
     */
    public void getFreshAuthData(final Bundle options,
                                 final Activity activity,
                                 final AuthResultListener listener) {
        requestAuthData(options, activity, new AuthResultListener() {
            @Override
            public void onAuthFinished(Result result) {
                JSONObject authData = getAuthData();
                if (authData != null &&
                        accountHelper.checkNeedInvalidateToken(authData)) {
                    // The cached JSON string is itself the auth token, since setAuthData stores
                    // KEY_AUTHTOKEN as received; it is invalidated as stored, not re-serialised.
                    accountManager.invalidateAuthToken(AccountHelper.ACCOUNT_TYPE,
                            sharedPreferences.getString(AUTH_DATA_KEY, null));
                    requestAuthData(options, activity, listener);
                } else {
                    listener.onAuthFinished(result);
                }
            }
        });
    }

    public void eraseAuthData() {
        // commit writes synchronously, so a following getAuthData already sees the key gone.
        sharedPreferences.edit().remove(AUTH_DATA_KEY).commit();
    }

    /**
     * Parses the cached string on each call; a cached value that is not valid JSON makes this
     * throw RuntimeException.
     */
    public JSONObject getAuthData() {
        String authData = sharedPreferences.getString(AUTH_DATA_KEY, null);
        JSONObject result = null;
        if (authData != null) {
            try {
                result = new JSONObject(authData);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return result;
    }

    public void setAuthData(String data) {
        sharedPreferences.edit().putString(AUTH_DATA_KEY, data).commit();
    }

    private void requestAuthData(final Bundle options,
                                 final Activity activity,
                                 final AuthResultListener listener) {

        // The authenticator receives a separate bundle; when options is null, an empty bundle is
        // sent.
        Bundle inOptions = new Bundle();
        if (options != null) {
            inOptions.putAll(options);
        }

        // The account is looked up at call time, so on the add-account path this is the account
        // just created.
        accountManager.getAuthToken(
                accountHelper.getAccount(),
                AccountHelper.TOKEN_TYPE,
                inOptions,
                activity,
                new AccountManagerCallback<Bundle>() {
                    @Override
                    public void run(AccountManagerFuture<Bundle> future) {

                        if (future.isCancelled()) {
                            eraseAuthData();
                            listener.onAuthFinished(AuthResultListener.Result.CANCELLED_BY_USER);

                        } else {
                            try {
                                Bundle result = future.getResult();

                                // The result is checked in order. An error message gives ERROR, a
                                // KEY_INTENT (the authenticator asking for user interaction) gives
                                // INVALIDATE_TOKEN_ERROR, and only a bundle with neither is read
                                // as a token.
                                if (result.containsKey(AccountManager.KEY_ERROR_MESSAGE)) {
                                    eraseAuthData();
                                    listener.onAuthFinished(AuthResultListener.Result.ERROR);

                                } else if (result.containsKey(AccountManager.KEY_INTENT)) {
                                    eraseAuthData();
                                    listener.onAuthFinished(AuthResultListener.Result.INVALIDATE_TOKEN_ERROR);

                                } else {
                                    // The token string is cached as received; getToken and
                                    // getUserId later parse it as JSON.
                                    String tokenData =
                                            result.getString(AccountManager.KEY_AUTHTOKEN);
                                    setAuthData(tokenData);
                                    listener.onAuthFinished(AuthResultListener.Result.SUCCESS);
                                }

                            } catch (AuthenticatorException e) {
                                eraseAuthData();
                                listener.onAuthFinished(AuthResultListener.Result.ERROR);

                            } catch (OperationCanceledException e) {
                                eraseAuthData();
                                listener.onAuthFinished(AuthResultListener.Result.CANCELLED_BY_USER);

                            } catch (IOException e) {
                                eraseAuthData();
                                listener.onAuthFinished(AuthResultListener.Result.ERROR);
                            }
                        }
                    }
                }, null);
    }

    /**
     * Blocking variant for use off the main thread. It fetches the token without a failure
     * notification and, if its refreshAt has passed, invalidates it and fetches once more,
     * returning the second value unchecked. Null means no account, no token, or one of the caught
     * exceptions, including a token that is not JSON.
     */
    public String blockingGetValidAuthToken() {

        String result = null;

        if (accountHelper.getAccount() != null) {
            try {
                result = accountManager.blockingGetAuthToken(
                        accountHelper.getAccount(), AccountHelper.TOKEN_TYPE, false);

                if (result != null) {
                    JSONObject authJson = new JSONObject(result);
                    if (accountHelper.checkNeedInvalidateToken(authJson)) {
                        accountManager.invalidateAuthToken(AccountHelper.ACCOUNT_TYPE, result);
                        result = accountManager.blockingGetAuthToken(
                                accountHelper.getAccount(), AccountHelper.TOKEN_TYPE, false);
                    }

                }

            } catch (OperationCanceledException e) {
                Log.e(LOG_TAG, e.toString());
                result = null;
            } catch (IOException e) {
                Log.e(LOG_TAG, e.toString());
                result = null;
            } catch (AuthenticatorException e) {
                Log.e(LOG_TAG, e.toString());
                result = null;
            } catch (JSONException e) {
                Log.e(LOG_TAG, e.toString());
                result = null;
            }
        }

        return result;
    }
}
