/*
 * Gives app-wide access to the single device account of this SDK's account type through the
 * Android AccountManager. It looks the account up, removes it asynchronously, and decides from
 * cached token JSON whether a token is due for refresh. One lazily created instance is shared by
 * all callers.
 */
package eu.welvador.sdk4game.impl;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import eu.welvador.sdk4game.BuildConfig;

import java.io.IOException;

import org.json.JSONObject;

class AccountHelper {

    public static final String TOKEN_TYPE = "default";

    public static final String ACCOUNT_TYPE = BuildConfig.ACCOUNT_TYPE;

    // it is application wide singleton variable
    private static AccountHelper instance;
    private final AccountManager accountManager;

    /**
     * Rejects any context that is not its own application context, so the stored singleton never
     * holds an activity; the first valid call creates the instance and later calls return it.
     */
    public static AccountHelper get(Context applicationContext) {
        if (applicationContext.getApplicationContext() != applicationContext) {
            throw new IllegalArgumentException(
                    "pass exactly application context to avoid memory leaks");
        }

        if (instance == null) {
            instance = new AccountHelper(applicationContext);
        }

        return instance;
    }

    private AccountHelper(Context applicationContext) {
        accountManager = AccountManager.get(applicationContext);
    }

    public void removeAccount(Account account) {
        accountManager.removeAccount(account, new AccountManagerCallback<Boolean>() {
            @Override
            public void run(AccountManagerFuture<Boolean> future) {
                // Do nothing in case of success.
                try {
                    // getResult is called only to surface failures: a cancelled, I/O or
                    // authenticator error becomes a RuntimeException thrown from this callback.
                    future.getResult();
                } catch (OperationCanceledException e) {
                    throw new RuntimeException(String.format("account remove exception %s", e));
                } catch (IOException e) {
                    throw new RuntimeException(String.format("account remove exception %s", e));
                } catch (AuthenticatorException e) {
                    throw new RuntimeException(String.format("account remove exception %s", e));
                }
            }
        }, null);
    }

    public Account getAccount() {
        Account[] accounts = accountManager.getAccountsByType(AccountHelper.ACCOUNT_TYPE);
        // More than one account of this type is rejected with IllegalStateException; no account
        // yields null.
        if (accounts.length > 1) {
            throw new IllegalStateException(
                    "there can be only 1 forgame account on device, it is " +
                            "the restriction of current implementation");
        }

        return accounts.length == 0 ? null : accounts[0];
    }

    public boolean checkNeedInvalidateToken(JSONObject tokenData) {
        long refreshAt = tokenData.optLong(AuthTokenData.REFRESH_AT);
        // A missing refreshAt reads as 0 through optLong, so it always counts as due. For example,
        // a refreshAt of 1000 against a current time of 2000 returns true, while equal values
        // return false.
        return refreshAt < System.currentTimeMillis();
    }
}
