/*
 * Runs the server-side steps that turn a user's access token into a sign-in code and signature for
 * the given app. A RequestSequenceExecutor carries the chain: every success and failure listener
 * is registered first, then the first request is set, and each success listener picks the next
 * request. Starting from an account lookup, the path may create an account and may renew and store
 * the token. It ends by asking for the sign-in code, whose result goes to the caller's listener.
 */
package eu.welvador.sdk4game.impl;

import android.content.Context;
import android.util.Log;

import eu.welvador.sdk4game.SignInResult;
import eu.welvador.sdk4game.impl.requests.base.RequestResultListener;
import eu.welvador.sdk4game.impl.requests.base.RequestSequenceExecutor;
import eu.welvador.sdk4game.impl.requests.sdk4game.CreateAccountIdRequest;
import eu.welvador.sdk4game.impl.requests.sdk4game.GetAccountIdRequest;
import eu.welvador.sdk4game.impl.requests.sdk4game.GetSignInCodeRequest;
import eu.welvador.sdk4game.impl.requests.sdk4game.RenewTokenRequest;

import java.util.EnumSet;

class AccessTokenSetHelper {

    /**
     * Builds a fresh executor for one sign-in attempt, wires it with the sequence below and only
     * then calls execute, since the first request and all listeners are set inside
     * setOnHaveAccessTokenRequestSequence.
     */
    public static void onHaveAccessToken(
            final Context context,
            final String appId,
            final String userId,
            final String accessToken,
            final boolean isEmbryo,
            final RequestResultListener<SignInResult> resultListener) {

        RequestSequenceExecutor requestSequenceExecutor = new RequestSequenceExecutor();
        setOnHaveAccessTokenRequestSequence(
                requestSequenceExecutor,
                resultListener,
                context,
                appId,
                userId,
                accessToken,
                isEmbryo);
        requestSequenceExecutor.execute();
    }

    /**
     * Registers the listeners and the first request on an executor the caller supplies, and leaves
     * starting it to the caller. The shortest chain, when accounts exist and no refresh is due, is
     * GetAccountId then GetSignInCode. The longest, when there are no accounts and a refresh is
     * due, is GetAccountId, CreateAccountId, RenewToken, GetSignInCode: four requests.
     */
    public static void setOnHaveAccessTokenRequestSequence(
            final RequestSequenceExecutor requestSequenceExecutor,
            final RequestResultListener<SignInResult> resultListener,
            final Context context,
            final String appId,
            final String userId,
            final String accessToken,
            final boolean isEmbryo) {
        // Fallback failure handler. Of the four requests, only CreateAccountIdRequest gets its own
        // failure listener below, so failures of the other three reach the caller through this
        // one, with the exception and state set passed on unchanged.
        requestSequenceExecutor.setDefaultOnFailListener(
                new RequestSequenceExecutor.OnFailListener() {
                    @Override
                    public void onFailure(
                            RequestSequenceExecutor requestSequenceExecutor,
                            Exception e,
                            EnumSet<WebViewState> webViewContext) {
                        resultListener.onFailure(e, webViewContext);
                    }
                });

        requestSequenceExecutor.setOnSuccessListener(
                GetAccountIdRequest.class,
                new RequestSequenceExecutor.OnSuccessListener<GetAccountIdRequest.Response>() {
                    @Override
                    public void onSuccess(
                            RequestSequenceExecutor requestSequenceExecutor,
                            GetAccountIdRequest.Response response) {
                        // An empty account list means this user has no account for the app yet, so
                        // one is created before any token work; a non-empty list skips creation.
                        boolean needCreateNewAccount = response.getAccounts().isEmpty();
                        if (!needCreateNewAccount) {
                            // The refresh flag is read from the stored properties when this
                            // response arrives, not when the sequence was built.
                            if (!Sdk4GameInnerProperties.isAccessTokenNeedsToBeRefreshed(context)) {
                                requestSequenceExecutor.setRequest(
                                        new GetSignInCodeRequest(
                                                context,
                                                accessToken,
                                                userId,
                                                appId));
                            } else {
                                requestSequenceExecutor.setRequest(
                                        new RenewTokenRequest(
                                                context,
                                                accessToken));
                            }
                        } else {
                            requestSequenceExecutor.setRequest(
                                    new CreateAccountIdRequest(
                                            context,
                                            appId,
                                            userId,
                                            accessToken));
                        }
                    }
                });

        requestSequenceExecutor.setOnSuccessListener(
                CreateAccountIdRequest.class,
                new RequestSequenceExecutor.OnSuccessListener<CreateAccountIdRequest.Response>() {
                    @Override
                    public void onSuccess(
                            RequestSequenceExecutor requestSequenceExecutor,
                            CreateAccountIdRequest.Response response) {
                        // After account creation, the same refresh check decides between asking
                        // for the sign-in code with the original token and renewing the token
                        // first.
                        if (!Sdk4GameInnerProperties.isAccessTokenNeedsToBeRefreshed(context)) {
                            requestSequenceExecutor.setRequest(
                                    new GetSignInCodeRequest(
                                            context,
                                            accessToken,
                                            userId,
                                            appId));
                        } else {
                            requestSequenceExecutor.setRequest(
                                    new RenewTokenRequest(
                                            context,
                                            accessToken));
                        }
                    }
                });

        requestSequenceExecutor.setOnFailListener(
                CreateAccountIdRequest.class,
                new RequestSequenceExecutor.OnFailListener() {
                    @Override
                    public void onFailure(
                            RequestSequenceExecutor requestSequenceExecutor,
                            Exception e,
                            EnumSet<WebViewState> webViewContext) {
                        // The state set is cloned before SignInCodeFailed is added, so the set
                        // passed in by the executor stays unchanged; the caller sees the extra
                        // flag only for account-creation failures.
                        EnumSet<WebViewState> contextCopy = webViewContext.clone();
                        contextCopy.add(WebViewState.SignInCodeFailed);
                        resultListener.onFailure(e, contextCopy);
                    }
                });

        requestSequenceExecutor.setOnSuccessListener(
                RenewTokenRequest.class,
                new RequestSequenceExecutor.OnSuccessListener<RenewTokenRequest.Response>() {
                    @Override
                    public void onSuccess(
                            RequestSequenceExecutor requestSequenceExecutor,
                            RenewTokenRequest.Response response) {
                        // The renewed token and its expiry are stored before the sign-in code
                        // request is issued with that token.
                        Sdk4GameInnerProperties.setAccessTokenInfo(
                                context,
                                userId,
                                response.getAccessToken(),
                                response.getExpiresAt(),
                                isEmbryo);
                        // The sign-in code is requested with the renewed token from the response,
                        // not with the accessToken argument the sequence started with.
                        requestSequenceExecutor.setRequest(
                                new GetSignInCodeRequest(
                                        context,
                                        response.getAccessToken(),
                                        userId,
                                        appId));
                    }
                });

        requestSequenceExecutor.setOnSuccessListener(
                GetSignInCodeRequest.class,
                new RequestSequenceExecutor.OnSuccessListener<GetSignInCodeRequest.Response>() {
                    @Override
                    public void onSuccess(
                            RequestSequenceExecutor requestSequenceExecutor,
                            GetSignInCodeRequest.Response response) {
                        Log.d("LOGIN", "signInCode received");
                        // Final step: the code and signature go to the caller as a SignInResult,
                        // and no further request is set, so the chain ends here.
                        resultListener.onSuccess(
                                new SignInResult(
                                        response.getSignInCode(),
                                        response.getSignature()));
                    }
                });

        // The first request is set last, after all the listeners above, so a handler exists for
        // each step before any step is set.
        requestSequenceExecutor.setRequest(
                new GetAccountIdRequest(
                        context,
                        appId,
                        userId,
                        accessToken));
    }
}
