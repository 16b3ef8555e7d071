/*
 * Signs the user in and reports the outcome to the calling activity. The outcome is sent by
 * starting FireOnActivityResultActivity for result with the caller's requestCode. That intent
 * carries either a RESULT_CANCELED extra or a data intent with the sign-in code JSON and
 * signature. The flow goes through SignInActivity or through the account-manager auth screen, then
 * AccessTokenSetHelper.
 */
package eu.welvador.sdk4game.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import eu.welvador.sdk4game.AuthType;
import eu.welvador.sdk4game.SignInResult;
import eu.welvador.sdk4game.ViewType;
import eu.welvador.sdk4game.impl.accountmanagement.StartScreen;
import eu.welvador.sdk4game.impl.requests.base.RequestResultListener;

import java.util.EnumSet;

public final class Sdk4GameHelperImpl {
	private Context context;
	private String appId;
	private AccountManagerClient accountManagerClient;

	public Sdk4GameHelperImpl(Context context, String appId) {
		this.context = context;
		this.appId = appId;

		// The client is looked up with the application context rather than the passed context.
		accountManagerClient = AccountManagerClient.get(context.getApplicationContext());
	}

	public void signIn(final AuthType authType, final ViewType viewType, final Activity activity,
	                   final int requestCode) {

		// Only a UI view type combined with an authType other than Any reaches the account-manager
		// path below, and that path always opens the register-or-login screen.
		if(viewType == ViewType.TryWithoutUI || authType == AuthType.Any) {
			// this case will be handled in SignInActivity
			SignInActivity.start(activity, appId, neededAuthFor(authType), viewType, false, requestCode);
			return;
		}

		accountManagerClient.startAuthActivity(appId,
			StartScreen.REGISTER_OR_LOGIN,
			activity,
			new AuthResultListener() {
				@Override public void onAuthFinished(Result result) {
					// A user cancel returns RESULT_CANCELED with no data intent.
					if(result == Result.CANCELLED_BY_USER) {
						Intent intent = new Intent(activity, FireOnActivityResultActivity.class);
						intent.putExtra(FireOnActivityResultActivity.RETURN_RESULT_EXTRA, Activity.RESULT_CANCELED);
						activity.startActivityForResult(intent, requestCode);
						return;
					}
					if(result == Result.ERROR || result == Result.INVALIDATE_TOKEN_ERROR) {
						// no token: fall back to the sign-in screen
						SignInActivity.start(activity, appId, neededAuthFor(authType), viewType, false, requestCode);
						return;
					}

					// else - account has been created.
					AccessTokenSetHelper.onHaveAccessToken(context
							, appId
							, accountManagerClient.getUserId()
							, accountManagerClient.getToken()
							, false,
						new RequestResultListener<SignInResult>() {
							// On success the response is first handed to Sdk4GameAirKostyl, then
							// returned to the caller. No RESULT_CANCELED extra is set here, unlike
							// the failure branches.
							@Override public void onSuccess(SignInResult response) {
								Sdk4GameAirKostyl.onSignIn(response);

								Intent intent = new Intent(activity, FireOnActivityResultActivity.class);
								intent.putExtra(FireOnActivityResultActivity.RETURN_INTENT_DATA_EXTRA, new Intent()
									.putExtra(SignInActivity.SIGN_IN_CODE_JSON_EXTRA, response.getSignInCodeJson())
									.putExtra(SignInActivity.SIGNATURE_EXTRA, response.getSignature())
								);
								activity.startActivityForResult(intent, requestCode);
							}

							@Override public void onFailure(Exception ex, EnumSet<WebViewState> disableReasons) {
								// The string is looked up by name at run time, so the host app
								// must define try_again_later. The caller gets RESULT_CANCELED
								// with the error.
								Toast.makeText(context
									, context.getResources().getIdentifier("try_again_later", "string", context.getPackageName())
									, Toast.LENGTH_LONG).show();
								Intent intent = new Intent(activity, FireOnActivityResultActivity.class);
								intent.putExtra(FireOnActivityResultActivity.RETURN_RESULT_EXTRA, Activity.RESULT_CANCELED);
								intent.putExtra(FireOnActivityResultActivity.RETURN_INTENT_DATA_EXTRA, new Intent().putExtra(SignInActivity.ERROR_DESCRIPTION_EXTRA, ex.toString()));
								activity.startActivityForResult(intent, requestCode);
							}
						}
					);
				}
			});
	}

	/**
	 * Clears the locally stored session before removing the account. Vendor id and incomplete
	 * orders stay untouched.
	 */
	public void signOut() {
		Sdk4GameInnerProperties.clearAccessTokenInfo(context);
		accountManagerClient.removeAccount();
	}

	/**
	 * Any maps to ANY and Registered to REGISTER_OR_LOGIN. Any other value throws
	 * IllegalArgumentException. From the fallback inside onAuthFinished, that exception is raised
	 * inside the callback, not from signIn itself.
	 */
	private static SignInActivity.NeededAuth neededAuthFor(AuthType authType) {
		SignInActivity.NeededAuth neededAuth;
		if(authType == AuthType.Any) {
			neededAuth = SignInActivity.NeededAuth.ANY;
		}
		else if(authType == AuthType.Registered) {
			neededAuth = SignInActivity.NeededAuth.REGISTER_OR_LOGIN;
		}
		else {
			throw new IllegalArgumentException("AuthType not supported: " + authType);
		}
		return neededAuth;
	}
}
