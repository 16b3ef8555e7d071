package eu.welvador.sdk4game.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import eu.welvador.sdk4game.AuthType;

import java.io.IOException;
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
    /**
     * The one account every test uses; sign-out is checked by counting accounts of this type.
     */
    private final Account account = new Account("player", "eu.welvador.tele2.account");
    private AccountManager accountManager;

    @Before
    public void getAccountManager() {
        // AccountManager.get on the Robolectric application returns the shadowed manager that
        // shadowOf works on.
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
        // Expiry and refreshAt both lie an hour ahead, so sign-in uses this token as is with no
        // renewal.
        accountManager.setAuthToken(account, "default", authToken(userId, System.currentTimeMillis() + HOUR,
                System.currentTimeMillis() + HOUR));
    }

    /** FireOnActivityResultActivity hands the result to the game's activity. */
    private void awaitFiredResult() throws Exception {
        // Sign-in runs asynchronously, so the test waits until host has started an activity for
        // result.
        await(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult fire = shadowOf(host).getNextStartedActivityForResult();
        // The result must come through FireOnActivityResultActivity, not through SignInActivity.
        assertEquals(FireOnActivityResultActivity.class.getName(), fire.intent.getComponent().getClassName());
        // setup runs the activity through its lifecycle, then handResultToHost delivers what it
        // finished with to host.
        handResultToHost(Robolectric.buildActivity(FireOnActivityResultActivity.class, fire.intent).setup().get(),
                fire.intent);
    }

    @Test
    public void anAccountsTokenSignsInThroughTheAccountManager() throws Exception {
        addAccountWithToken("player-11");
        helper.signIn(AuthType.Registered);
        awaitFiredResult();

        // The sign-in code carries the userId taken from the account's token.
        assertTrue(assertSignedIn().getSignInCodeJson().contains("\"userId\":\"player-11\""));
    }

    @Test
    public void signOutClearsTheTokenAndRemovesTheAccount() throws Exception {
        addAccountWithToken("player-12");
        // Also stores an SDK access token, so signOut has one to clear.
        saveToken("player-12", System.currentTimeMillis() + HOUR, false);
        helper.signOut();
        // Lets the account removal callbacks run before the checks.
        idle();

        assertNull(Sdk4GameInnerProperties.getAccessToken(app));
        assertNull(Sdk4GameInnerProperties.getUserId(app));
        assertEquals(0, accountManager.getAccountsByType(account.type).length);
    }

    @Test
    public void withNoAccountTheAccountIsAddedFirst() throws Exception {
        // The type has an authenticator but no account, so sign-in must go through add-account.
        // The account and its token appear only afterwards, as the authenticator would create
        // them.
        shadowOf(accountManager).addAuthenticator(account.type);
        helper.signIn(AuthType.Registered);
        addAccountWithToken("player-13");
        awaitFiredResult();

        assertTrue(assertSignedIn().getSignInCodeJson().contains("\"userId\":\"player-13\""));
    }

    @Test
    public void aFailedAddAccountFallsBackToTheSignInScreen() throws Exception {
        // No authenticator is registered for the type, so the add-account request fails. The
        // account added next has no token.
        helper.signIn(AuthType.Registered);
        shadowOf(accountManager).addAccount(account);
        idle();

        // The fallback page carries the noEmbryo context and is built for this app's id.
        String page = awaitPage(startSignInActivity(), "noEmbryo&");
        assertTrue(page, page.contains("/apps/" + APP_ID + "?"));
    }

    /**
     * An authenticator whose add-account and token requests end as the test sets: a cancelled
     * future, a result bundle, or an exception that getResult throws.
     */
    @Implements(AccountManager.class)
    public static class FailingAuthenticator extends ShadowAccountManager {
        /**
         * Sentinel: a future ending this way reports isCancelled true.
         */
        static final Object CANCELLED = new Object();
        /**
         * Static and read when a request is answered; signInEndingWith sets it before each
         * sign-in, so an earlier test's value is never relied on.
         */
        static Object outcome;

        @SuppressWarnings("unchecked")
        private static AccountManagerFuture<Bundle> answer(final AccountManagerCallback<Bundle> callback) {
            // Captured now, so changing outcome later does not alter a future already handed out.
            final Object ending = outcome;
            final AccountManagerFuture<Bundle> future = (AccountManagerFuture<Bundle>) Proxy.newProxyInstance(
                    AccountManagerFuture.class.getClassLoader(), new Class<?>[] {AccountManagerFuture.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("isCancelled")) {
                            return ending == CANCELLED;
                        }
                        if (ending instanceof Bundle) {
                            return ending;
                        }
                        throw ending instanceof Exception ? (Exception) ending : new OperationCanceledException();
                    });
            // The callback is posted to the main looper rather than run inline, so it fires on the
            // next idle after the call returns. The handler argument is ignored.
            new Handler(Looper.getMainLooper()).post(() -> callback.run(future));
            return future;
        }

        @Implementation
        @Override
        protected AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType,
                String[] requiredFeatures, Bundle addAccountOptions, Activity activity,
                AccountManagerCallback<Bundle> callback, Handler handler) {
            // Adding an account and fetching a token end the same scripted way.
            return answer(callback);
        }

        @Implementation
        @Override
        protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
                Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
            return answer(callback);
        }
    }

    private void signInEndingWith(Object outcome) {
        FailingAuthenticator.outcome = outcome;
        helper.signIn(AuthType.Registered);
        // Runs the posted callback and whatever sign-in does next.
        idle();
    }

    @Test
    @Config(shadows = FailingAuthenticator.class)
    public void aCancelGivesResultCanceled() throws Exception {
        // the player backs out of the add-account screen
        for (Object cancel : new Object[] {FailingAuthenticator.CANCELLED, new OperationCanceledException()}) {
            signInEndingWith(cancel);
            awaitFiredResult();
            assertEquals(Activity.RESULT_CANCELED, host.resultCode);
        }
        // and of the authenticator's screen for a token
        shadowOf(accountManager).addAccount(account);
        signInEndingWith(new OperationCanceledException());
        awaitFiredResult();
        assertEquals(Activity.RESULT_CANCELED, host.resultCode);
    }

    @Test
    @Config(shadows = FailingAuthenticator.class)
    public void aFailedTokenRequestFallsBackToTheSignInScreen() throws Exception {
        // the network fails while the account is added
        signInEndingWith(new IOException());
        awaitPage(startSignInActivity(), "noEmbryo&");
        // token requests that give no token
        shadowOf(accountManager).addAccount(account);
        Bundle needsScreen = new Bundle();
        // A result with only KEY_INTENT and no token, as when the authenticator wants to show its
        // own screen.
        needsScreen.putParcelable(AccountManager.KEY_INTENT, new Intent());
        // Each of these ends on the sign-in page, not in a cancel.
        for (Object failure : new Object[] {new IOException(), new AuthenticatorException(), needsScreen}) {
            signInEndingWith(failure);
            awaitPage(startSignInActivity(), "noEmbryo&");
        }
    }

    @Test
    public void aFailedSignInEndsWithAnError() throws Exception {
        server.script("POST users/player-15/apps/" + APP_ID + "/sign-in-codes", 500);
        addAccountWithToken("player-15");
        helper.signIn(AuthType.Registered);
        awaitFiredResult();

        assertEquals(Activity.RESULT_CANCELED, host.resultCode);
        // The error text must include the status code; passing it as the message shows it if the
        // check fails.
        assertTrue(helper.getError(host.data), helper.getError(host.data).contains("500"));
    }

    /** An authenticator that mints a new token when the cached one is invalidated. */
    @Implements(AccountManager.class)
    public static class RenewingAuthenticator extends ShadowAccountManager {
        /**
         * Put into the cache when the cached token is invalidated.
         */
        static String renewedToken;

        @Implementation
        @Override
        protected void invalidateAuthToken(String accountType, String authToken) {
            // Only one account of the type exists in the test that uses this shadow.
            Account account = getAccountsByType(accountType)[0];
            // Compared before super clears the cache; invalidating a token that is not cached
            // leaves nothing renewed.
            boolean cached = authToken.equals(peekAuthToken(account, "default"));
            super.invalidateAuthToken(accountType, authToken);
            if (cached) {
                setAuthToken(account, "default", renewedToken);
            }
        }
    }

    @Test
    @Config(shadows = RenewingAuthenticator.class)
    public void aTokenPastItsRefreshTimeIsInvalidatedAndFetchedAgain() throws Exception {
        shadowOf(accountManager).addAccount(account);
        // the stale token is refused by the server too: a sign-in with it would fail; the
        // authenticator writes it with spaces, as JSON may be written
        accountManager.setAuthToken(account, "default",
                authToken("player-14", System.currentTimeMillis() - 1, System.currentTimeMillis() - 1)
                        .replace(",", ", "));
        // The stale token is both expired and past refreshAt, and written with spaces after
        // commas, so the SDK must parse it as JSON and not compare text. The renewed token is good
        // for an hour.
        RenewingAuthenticator.renewedToken = authToken("player-14", System.currentTimeMillis() + HOUR,
                System.currentTimeMillis() + HOUR);
        helper.signIn(AuthType.Registered);
        awaitFiredResult();

        assertSignedIn();
        // The client now holds the renewed token, not the stale one.
        assertEquals(RenewingAuthenticator.renewedToken, AccountManagerClient.get(app).getAuthData().toString());
    }
}
