package eu.welvador.sdk4game;

import android.app.Activity;
import android.content.Intent;

import eu.welvador.sdk4game.impl.OrderDeliveryHelperImpl;
import eu.welvador.sdk4game.impl.Sdk4GameHelperImpl;
import eu.welvador.sdk4game.impl.SignInActivity;

/**
 * Assist in working with sdk4game in context of fragment or activity.
 */
public final class Sdk4GameHelper {

    /**
     * Request code for send authentication request.
     */
    public static final int SIGN_IN_REQUEST_CODE = 7196;
    /**
     * The activity is kept as given for the sign-in flow; both impls below get only the
     * application context.
     */
    private Activity activity;

    private Sdk4GameHelperImpl impl;
    private OrderDeliveryHelperImpl orderDeliveryImpl;

    /**
     * @param owningActivity the activity that own this instance for sdk4game interactions (authentication,
     *                       access token ...).
     */
    public Sdk4GameHelper(Activity owningActivity, String appId) {
        this.impl = new Sdk4GameHelperImpl(owningActivity.getApplicationContext(), appId);
        this.orderDeliveryImpl = new OrderDeliveryHelperImpl(owningActivity.getApplicationContext(), appId);
        this.activity = owningActivity;
    }

    /**
     * Try to sing in with specific auth type. Use default view type.
     *
     * @param neededAuthType
     *         auth type that need for performed authentication.
     */
    public void signIn(AuthType neededAuthType) {
        signIn(neededAuthType, ViewType.Default);
    }

    /**
     * Try to singin with specified auth type and view type.
     *
     * @param neededAuthType
     *         auth type that need for performed authentication.
     * @param neededViewType
     *         view type that need for performed authentication.
     */
    public void signIn(AuthType neededAuthType, ViewType neededViewType) {
        // The owning activity and SIGN_IN_REQUEST_CODE go with the request, so the reply can be
        // matched in that activity's onActivityResult and read with getSignInResult or getError.
        impl.signIn(neededAuthType, neededViewType, activity, SIGN_IN_REQUEST_CODE);
    }

    /**
     * Sign out from forgame account.
     */
    public void signOut() {
        impl.signOut();
    }

    /**
     * Subscribe to order delivery notifications, {@code OrderDeliveryHandler} callback will receive further
     * events.
     * @param deliveryHandler the delivery handler.
     */
    public void subscribeToOrderDelivery(OrderDeliveryHandler deliveryHandler) {
        orderDeliveryImpl.subscribeToOrderDelivery(deliveryHandler);
    }

    /**
     * Unsubscribe a handler for order delivery notifications.
     * All registered handlers will be unregistered if this is last registered handler.
     * @param deliveryHandler the handler not interested in order delivery notification anymore.
     */
    public void unsubscribeFromOrderDelivery(OrderDeliveryHandler deliveryHandler) {
        // Handlers are matched by identity, not equals, and every receiver registered for this
        // handler is removed.
        orderDeliveryImpl.unsubscribeFromOrderDelivery(deliveryHandler);
    }

    /**
     * Helper method for retrieve startActivityForResult data form {@code onActivityResult} callback.
     *
     * @param data
     *         startActivityForResult data from {@code onActivityResult} callback
     * @return the {@code SignInResult} sign in result that can used for retrieve sign in token and signature.
     */
    public SignInResult getSignInResult(Intent data) {
        // data must not be null here, unlike in getError. A missing extra gives a null field in
        // the result.
        return new SignInResult(
                (String) data.getSerializableExtra(SignInActivity.SIGN_IN_CODE_JSON_EXTRA),
                (String) data.getSerializableExtra(SignInActivity.SIGNATURE_EXTRA));
    }

    /**
     * Helper method for retrieve error from startActivityForResult data form {@code onActivityResult} callback.
     *
     * @param data
     *         startActivityForResult data from {@code onActivityResult} callback
     * @return the {@code String} error representation or empty string. {@code null} never returned.
     */
    public String getError(Intent data) {
        // A null intent and an intent without the error extra both give an empty string.
        return (data != null && data.hasExtra(SignInActivity.ERROR_DESCRIPTION_EXTRA)) ?
                data.getStringExtra(SignInActivity.ERROR_DESCRIPTION_EXTRA) : "";
    }

}
