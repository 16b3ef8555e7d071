package eu.welvador.sdk4game.impl;

import android.content.Intent;
import android.content.IntentFilter;

/**
 * Incapsulate all magic with intents
 */
public final class OrderDeliveryIntentHelper {
	/**
	 * Intent with extra - ORDER_PAYLOAD, that representing order delivery json
	 */
	private static final String INTENT_ORDER_DELIVERY_ACTION = "eu.welvador.sdk4game.impl.orders.OrderDeliveryIntent";
	private static final String INTENT_ORDER_PAYLOAD = "ORDER_PAYLOAD";

	/**
	 * Intent with extra - ORDER_ID, that representing order id to track
	 */
	private static final String INTENT_TRACK_NEW_ORDER_ACTION = "eu.welvador.sdk4game.impl.orders.TrackNewOrderIntent";
	private static final String INTENT_ORDER_ID = "ORDER_ID";

	/**
	 * Create intent that can be used to deliver order to user.
	 *
	 * @param payload order delivery json
	 * @return created intent
	 */
	public static Intent createOrderDeliveryIntent(String payload) {
		// Sender and receiver match only on this action string, so the filter from
		// createOrderDeliveryIntentFilter must use the same constant or nothing is received.
		return new Intent(INTENT_ORDER_DELIVERY_ACTION)
			.putExtra(INTENT_ORDER_PAYLOAD, payload);
	}

	/**
	 * Create intent filter for listen {@link #INTENT_ORDER_DELIVERY_ACTION} intents
	 *
	 * @return created intent filter
	 */
	public static IntentFilter createOrderDeliveryIntentFilter() {
		return new IntentFilter(INTENT_ORDER_DELIVERY_ACTION);
	}

	/**
	 * read payload from intent, that created with {@link #createOrderDeliveryIntent(String)} method
	 *
	 * @param intent intent to get payload from
	 * @return order delivery json
	 */
	public static String orderDeliveryPayload(Intent intent) {
		// Throws IllegalArgumentException for an intent with any other action; returns null if the
		// payload extra is absent.
		checkAction(intent, INTENT_ORDER_DELIVERY_ACTION);
		return intent.getStringExtra(INTENT_ORDER_PAYLOAD);
	}

	/**
	 * Create intent that can be used to notify {@link eu.welvador.sdk4game.impl.TrackOrdersWorker} that it should track current order.
	 *
	 * @param orderId id of order
	 * @return created intent
	 */
	public static Intent createTrackNewOrderIntent(String orderId) {
		// TrackOrdersWorker registers createTrackNewOrderIntentFilter() on the
		// LocalBroadcastManager and queues the order id from this extra.
		return new Intent(INTENT_TRACK_NEW_ORDER_ACTION)
			.putExtra(INTENT_ORDER_ID, orderId);
	}

	/**
	 * Create intent filter for listen {@link #INTENT_TRACK_NEW_ORDER_ACTION} intents
	 *
	 * @return created intent filter
	 */
	public static IntentFilter createTrackNewOrderIntentFilter() {
		return new IntentFilter(INTENT_TRACK_NEW_ORDER_ACTION);
	}

	/**
	 * read order id from intent, that created with {@link #createTrackNewOrderIntent(String)} method
	 *
	 * @param intent intent to get order id from
	 * @return order id
	 */
	public static String trackNewOrderId(Intent intent) {
		checkAction(intent, INTENT_TRACK_NEW_ORDER_ACTION);
		return intent.getStringExtra(INTENT_ORDER_ID);
	}

	/**
	 * Precondition: the intent must carry an action, because getAction() is dereferenced here. A
	 * different action throws IllegalArgumentException with the intent in the message.
	 */
	private static void checkAction(Intent intent, String action) {
		if(!intent.getAction().equals(action)) {
			throw new IllegalArgumentException("Intent " + intent.toString() + " is not " + action);
		}
	}
}
