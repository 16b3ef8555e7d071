package eu.welvador.sdk4game.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import eu.welvador.sdk4game.AuthType;

import java.lang.reflect.Proxy;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowActivity;

/** The test plays the account authenticator, another app, through ShadowAccountManager. */
public class AccountManagerSignInTest extends SdkTestBase {
    private final Account account = new Account("player", "eu.welvador.tele2.account");
    private AccountManager accountManager;

    @Before
    public void getAccountManager() {
        accountManager = AccountManager.get(app);
    }

    /** The authenticator's token: the JSON that AccountManagerClient reads. */
    private String authToken(String userId, long tokenExpiresAt, long refreshAt) throws Exception {
        return new JSONObject()
                .put("userId", userId)
                .put("authToken", server.issueToken(userId, tokenExpiresAt))
                .put("refreshAt", refreshAt)
                .toString();
    }

    private void addAccountWithToken(String userId) throws Exception {
        shadowOf(accountManager).addAccount(account);
        accountManager.setAuthToken(account, "default", authToken(userId, System.currentTimeMillis() + HOUR,
                System.currentTimeMillis() + HOUR));
    }

    /** FireOnActivityResultActivity hands the result to the game's activity. */
    private void awaitFiredResult() throws Exception {
        await(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult fire = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FireOnActivityResultActivity.class.getName(), fire.intent.getComponent().getClassName());
        handResultToHost(Robolectric.buildActivity(FireOnActivityResultActivity.class, fire.intent).setup().get(),
                fire.intent);
    }

    @Test
    public void anAccountsTokenSignsInThroughTheAccountManager() throws Exception {
        addAccountWithToken("player-11");
        helper.signIn(AuthType.Registered);
        awaitFiredResult();

        assertTrue(assertSignedIn().getSignInCodeJson().contains("\"userId\":\"player-11\""));
    }

    @Test
    public void signOutClearsTheTokenAndRemovesTheAccount() throws Exception {
        addAccountWithToken("player-12");
        saveToken("player-12", System.currentTimeMillis() + HOUR, false);
        helper.signOut();
        idle();

        assertNull(Sdk4GameInnerProperties.getAccessToken(app));
        assertNull(Sdk4GameInnerProperties.getUserId(app));
        assertEquals(0, accountManager.getAccountsByType(account.type).length);
    }

    @Test
    public void withNoAccountTheAccountIsAddedFirst() throws Exception {
        shadowOf(accountManager).addAuthenticator(account.type);
        helper.signIn(AuthType.Registered);
        addAccountWithToken("player-13");
        awaitFiredResult();

        assertTrue(assertSignedIn().getSignInCodeJson().contains("\"userId\":\"player-13\""));
    }

    @Test
    public void aFailedAddAccountFallsBackToTheSignInScreen() throws Exception {
        helper.signIn(AuthType.Registered);
        shadowOf(accountManager).addAccount(account);
        idle();

        String page = awaitPage(startSignInActivity(), "noEmbryo&");
        assertTrue(page, page.contains("/apps/" + APP_ID + "?"));
    }

    /** An authenticator whose add-account screen the player cancels. */
    @Implements(AccountManager.class)
    public static class CancelledAuthenticator extends ShadowAccountManager {
        @Implementation
        @Override
        @SuppressWarnings("unchecked")
        protected AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType,
                String[] requiredFeatures, Bundle addAccountOptions, Activity activity,
                final AccountManagerCallback<Bundle> callback, Handler handler) {
            final AccountManagerFuture<Bundle> cancelled = (AccountManagerFuture<Bundle>) Proxy.newProxyInstance(
                    AccountManagerFuture.class.getClassLoader(), new Class<?>[] {AccountManagerFuture.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("isCancelled")) {
                            return true;
                        }
                        throw new OperationCanceledException();
                    });
            new Handler(Looper.getMainLooper()).post(() -> callback.run(cancelled));
            return cancelled;
        }
    }

    @Test
    @Config(shadows = CancelledAuthenticator.class)
    public void aCancelledAddAccountGivesResultCanceled() throws Exception {
        helper.signIn(AuthType.Registered);
        awaitFiredResult();

        assertEquals(Activity.RESULT_CANCELED, host.resultCode);
    }

    /** An authenticator that mints a new token when the cached one is invalidated. */
    @Implements(AccountManager.class)
    public static class RenewingAuthenticator extends ShadowAccountManager {
        static String renewedToken;

        @Implementation
        @Override
        protected void invalidateAuthToken(String accountType, String authToken) {
            super.invalidateAuthToken(accountType, authToken);
            setAuthToken(getAccountsByType(accountType)[0], "default", renewedToken);
        }
    }

    @Test
    @Config(shadows = RenewingAuthenticator.class)
    public void aTokenPastItsRefreshTimeIsInvalidatedAndFetchedAgain() throws Exception {
        shadowOf(accountManager).addAccount(account);
        // the stale token is refused by the server too: a sign-in with it would fail
        accountManager.setAuthToken(account, "default",
                authToken("player-14", System.currentTimeMillis() - 1, System.currentTimeMillis() - 1));
        RenewingAuthenticator.renewedToken = authToken("player-14", System.currentTimeMillis() + HOUR,
                System.currentTimeMillis() + HOUR);
        helper.signIn(AuthType.Registered);
        awaitFiredResult();

        assertSignedIn();
        assertEquals(RenewingAuthenticator.renewedToken, AccountManagerClient.get(app).getAuthData().toString());
    }
}
