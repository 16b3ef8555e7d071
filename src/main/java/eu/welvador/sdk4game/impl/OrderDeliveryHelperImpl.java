/*
 * Keeps one broadcast receiver per subscription on the app's LocalBroadcastManager and runs a
 * TrackOrdersWorker while any subscription exists. Both methods lock the receiver list, so
 * creating, stopping and clearing the worker happen together with list changes.
 */
package eu.welvador.sdk4game.impl;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import eu.welvador.sdk4game.OrderDeliveryHandler;

import java.util.ArrayList;
import java.util.Iterator;

public final class OrderDeliveryHelperImpl {

    private Context context;
    private String appId;
    private LocalBroadcastManager localBroadcastManager;
    private final ArrayList<OrderDeliveryBroadcastReceiver> deliveryBroadcastReceiverList = new ArrayList<OrderDeliveryBroadcastReceiver>();
    private volatile TrackOrdersWorker trackWorker;

    public OrderDeliveryHelperImpl(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        localBroadcastManager = LocalBroadcastManager.getInstance(this.context);
    }

    public void subscribeToOrderDelivery(OrderDeliveryHandler deliveryHandler) {
        synchronized (deliveryBroadcastReceiverList) {
            // The worker is created on the first subscription and reused by later ones.
            if (trackWorker == null) {
                trackWorker = new TrackOrdersWorker(this.context, appId);
            }
            // Each call adds a new receiver, so subscribing the same handler twice delivers each
            // broadcast to it twice.
            OrderDeliveryBroadcastReceiver brc = new OrderDeliveryBroadcastReceiver(localBroadcastManager, deliveryHandler);
            deliveryBroadcastReceiverList.add(brc);
            localBroadcastManager.registerReceiver(brc, OrderDeliveryIntentHelper.createOrderDeliveryIntentFilter());
        }
    }

    public void unsubscribeFromOrderDelivery(OrderDeliveryHandler deliveryHandler) {
        synchronized (deliveryBroadcastReceiverList) {
            Iterator<OrderDeliveryBroadcastReceiver> iterator = deliveryBroadcastReceiverList.iterator();
            while (iterator.hasNext()) {
                OrderDeliveryBroadcastReceiver brc = iterator.next();
                // Handlers match by identity, so one call removes every receiver of that handler.
                if( brc.getDeliveryHandler() == deliveryHandler ){
                    localBroadcastManager.unregisterReceiver(brc);
                    iterator.remove();
                }
            }
            // The worker stops only when the last receiver is gone; unsubscribing with nothing
            // registered changes nothing.
            if( deliveryBroadcastReceiverList.isEmpty() && trackWorker != null ){
                trackWorker.stop();
                trackWorker = null;
            }
        }
    }
}
