package eu.welvador.sdk4game.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;

import eu.welvador.sdk4game.SKU;
import eu.welvador.sdk4game.impl.requests.sdk4game.GetOrderRequest;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Manage queue of orders to track nad starts new thread to asynchronously check orders statuses.
 */
class TrackOrdersWorker extends BroadcastReceiver {
	private static final JsonFactory defaultJsonFactory = new JacksonFactory();

	private final long FIRST_DELAY = 1000; // be able to fulfill quantity of order.
	/**
	 * After n failed checks the next delay is 4^n * FIRST_DELAY: 4 s, 16 s, 64 s and so on. From
	 * n=9 (about 72.8 h) it is capped at MAX_DELAY.
	 */
	private final long MULTIPLIER = 4L;
	private final long MAX_DELAY = 25L * 60L * 60L * 1000L; // 25 hours
	/**
	 * An order is discarded once its count exceeds this value, i.e. at 11, before any further
	 * check.
	 */
	private final long MAX_CHECKS = 10; // after 10 checks - discard this check
	private final String LOG_TAG = "TrackOrdersWorker";

	private volatile boolean stopThread = false;
	private LinkedBlockingQueue<String> trackOrderIds = new LinkedBlockingQueue<String>();
	private Thread thread;
	private String appId;
	LocalBroadcastManager localBroadcastManager;

	/**
	 * Starts the worker thread and registers for track-new-order broadcasts; stop() undoes both.
	 */
	public TrackOrdersWorker(Context context, String appId) {
		this.appId = appId;
		this.localBroadcastManager = LocalBroadcastManager.getInstance(context);
		this.thread = new Thread(new ThreadRunnable(context));

		thread.start();
		localBroadcastManager.registerReceiver(this, OrderDeliveryIntentHelper.createTrackNewOrderIntentFilter());
	}

	/**
	 * Unregisters first so no new ids are queued. It then sets the flag, interrupts to wake a
	 * blocked take() or poll(), and waits for the thread to end.
	 */
	public void stop() {
		localBroadcastManager.unregisterReceiver(this);

		stopThread = true;
		thread.interrupt();
		try {
			thread.join();
		} catch (InterruptedException e) {
			Log.e(LOG_TAG, "Waiting for TrackOrdersWorker thread", e);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Throws IllegalArgumentException if the intent carries a different action.
		String orderId = OrderDeliveryIntentHelper.trackNewOrderId(intent);
		try {
			// never blocks, the queue is unbounded
			trackOrderIds.put(orderId);
		} catch (InterruptedException e) {
			// can't happen now
			throw new RuntimeException("Can't track order" + orderId, e);
		}
	}

	class ThreadRunnable implements Runnable {
		private Context context;

		ThreadRunnable(Context context) {
			this.context = context;
		}

		private boolean internetIsEnabled = true; // NB:not implemented yet, TrackOrdersWorker does not know about it now


		/**
		 * Logic of tracking works here. Here every order check time and counter to check it each time is calculated.
		 * If order counter has big value - it will be discarded.
		 *
		 * <pre class="prettyprint">
		 *   loop
		 *       checks orders
		 *       calculates next order to check.
		 *       if such order exists
		 *           waits for new order until the earliest check time (blocking call with timeout)
		 *       else
		 *           waits for order (blocking call)
		 *
		 *       if order is here
		 *           remember it, and schedule first check
		 *   endloop
		 * </pre>
		 */
		@Override
		public void run() {
			// stopThread is volatile and re-read on each pass. An interrupt from stop() lands in
			// the catch below, and the loop then ends.
			while (!stopThread) {
				try {
					long orderToCheckMinNextCheck = Long.MAX_VALUE;

					String userId = Sdk4GameInnerProperties.getUserId(context);
					String accessToken = Sdk4GameInnerProperties.getAccessToken(context);

					// Without a user id or token, or with an expired token, no stored order is
					// checked. The loop then blocks in take() until a new order id arrives.
					if(userId != null && accessToken != null && !Sdk4GameInnerProperties.isAccessTokenExpired(context)) {
						Set<IncompleteOrder> orders = Sdk4GameInnerProperties.getIncompleteOrders(context);

						for (IncompleteOrder order : orders) {
							if (order.getCheckCount() > MAX_CHECKS) {
								Sdk4GameInnerProperties.removeIncompleteOrder(context, order);

								Log.e("sdk4game", "Order " + order.getOrderId() + " is discarded after " + order.getCheckCount()
									+ " tries to check it's status");

								continue;
							}

							if (order.getNextCheckMillis() < System.currentTimeMillis() && internetIsEnabled) {
								if (checkAndDeliveryOrder(order, userId, accessToken)) {
									Sdk4GameInnerProperties.removeIncompleteOrder(context, order);
								} else {
									order.setCheckCount(order.getCheckCount() + 1);

									// The count is incremented first, so the first retry waits 4
									// s, not 1 s.
									long delay = (long) Math.pow(MULTIPLIER, order.getCheckCount()) * FIRST_DELAY;
									delay = Math.min(delay, MAX_DELAY);

									order.setNextCheckMillis(System.currentTimeMillis() + delay);

									Sdk4GameInnerProperties.putIncompleteOrder(context, order);
								}
							}

							// A just-delivered order still counts here with its past time. This
							// only makes the next poll return at once and reload the set.
							if (order.getNextCheckMillis() < orderToCheckMinNextCheck) {
								orderToCheckMinNextCheck = order.getNextCheckMillis();
							}
						}
					}

					String newOrderId;

					// An overdue check gives a timeout of 0, so poll returns at once.
					if (orderToCheckMinNextCheck != Long.MAX_VALUE) {
						// wait for a new order, but not longer than until the nearest scheduled check
						newOrderId = trackOrderIds.poll(Math.max(0, orderToCheckMinNextCheck - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
					} else {
						// blocking call, wait for something to happen
						newOrderId = trackOrderIds.take();
					}

					if (newOrderId != null) {
						// new order should be tracked, its first check is scheduled after FIRST_DELAY

						Log.i(LOG_TAG, "Got new order to track: " + newOrderId);

						// A new order starts at count 0 and is first checked after FIRST_DELAY. An
						// id already stored is reset to these values.
						IncompleteOrder order = new IncompleteOrder();
						order.setOrderId(newOrderId);
						order.setNextCheckMillis(System.currentTimeMillis() + FIRST_DELAY);
						order.setCheckCount(0);

						Sdk4GameInnerProperties.putIncompleteOrder(context, order);
					}
				} catch (InterruptedException e) {
					// will be interrupted on thread stop.
				}
			}
		}

		// uses blocking api!
		private boolean checkAndDeliveryOrder(IncompleteOrder order, String userId, String accessToken) {
			// Runs the network request on the calling thread. Returns true only for a fulfilled or
			// partially-fulfilled order that has a receipt. Any Throwable, including JSON errors,
			// counts as a failed check and is retried later.
			boolean deliveryOrderOkay = false;

			// check result and deliver
			GetOrderRequest getOrderRequest = new GetOrderRequest(context, userId, accessToken, order.getOrderId());

			try {
				GetOrderRequest.Order orderWithSKUs = getOrderRequest.execute();
				Log.d("sdk4game", "Received order # " + orderWithSKUs.getOrderId() + " status: " + orderWithSKUs.getStatus());

				if (orderWithSKUs.getEmbedded() != null && orderWithSKUs.getEmbedded().getReceipt() != null
					// check that order status is one of the good final status
					&& (orderWithSKUs.getStatus()
					.equalsIgnoreCase("fulfilled") || orderWithSKUs.getStatus()
					.equalsIgnoreCase(
						"partially-fulfilled"))) {

					// receipt has full descriptions according purchased skus should be delivered
					// following area creates them and fires broadcast messages.

					// skuIndex is not readed from receipts, only iterates over them.
					int skuIndex = 0;
					// skuIndex counts every shipped SKU across all products, including other apps'
					// SKUs, so a delivery id is the SKU's position in the whole receipt. Order 42
					// with SKUs [other app, this app] delivers 42:1.
					for (GetOrderRequest.PurchasedProduct product : orderWithSKUs.getEmbedded().getReceipt()
						.getPurchasedProducts()) {
						for (GetOrderRequest.SKU sku : product.getShippedSkus()) {
							if (sku.getAppId()
								.equals(appId)) {
								// skus for different app ids are skipped, they belong to different applications.
								SKU skuToDeliver = new SKU();

								skuToDeliver.setDeliveryId(orderWithSKUs.getOrderId() + ":" + skuIndex);
								skuToDeliver.setAppId(sku.getAppId());
								skuToDeliver.setSkuId(sku.getSkuId());
								skuToDeliver.setQuantity(sku.getQuantity());

								if (sku.getSkuExtra() != null) {
									// extra is passed "as-is" as a json string
									skuToDeliver.setSkuExtra(defaultJsonFactory.toString(sku.getSkuExtra()));
								}

								String payload = defaultJsonFactory.toString(skuToDeliver);

								Intent intent = OrderDeliveryIntentHelper.createOrderDeliveryIntent(payload);

								localBroadcastManager.sendBroadcast(intent);
							}

							++skuIndex;
						}
					}

					// An order with no SKU for this appId is still marked done and removed.
					deliveryOrderOkay = true;
				} else {
					Log.i("sdk4game", "Waiting for fulfillment of order #" + order.getOrderId() + ". Current status: " + orderWithSKUs
						.getStatus());
				}
			} catch (Throwable ex) {
				// have no idea what the problem was. One of spooky moments possible here is json conversion error - if json was changed on server side.
				Log.e("sdk4game", "Can't confirm order #" + order.getOrderId(), ex);
			}

			return deliveryOrderOkay;
		}
	}
}
