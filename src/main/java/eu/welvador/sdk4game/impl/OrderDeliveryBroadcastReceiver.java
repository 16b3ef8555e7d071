/*
 * Bridges local order-delivery broadcasts to one OrderDeliveryHandler: the payload JSON of each
 * received intent becomes an OrderDeliveryEvent passed to the handler.
 */
package eu.welvador.sdk4game.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import eu.welvador.sdk4game.OrderDeliveryEvent;
import eu.welvador.sdk4game.OrderDeliveryHandler;

import java.io.IOException;

class OrderDeliveryBroadcastReceiver extends BroadcastReceiver {

    LocalBroadcastManager localBroadcastManager;
    private OrderDeliveryHandler deliveryHandler;

    public OrderDeliveryBroadcastReceiver(LocalBroadcastManager localBroadcastManager, OrderDeliveryHandler deliveryHandler) {
        this.localBroadcastManager = localBroadcastManager;
        this.deliveryHandler = deliveryHandler;
    }

    /**
     * Lets the subscriber list find this receiver by handler identity when unsubscribing.
     */
    public OrderDeliveryHandler getDeliveryHandler() {
        return deliveryHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String orderJson = OrderDeliveryIntentHelper.orderDeliveryPayload(intent);
        try {
            // A payload that the event cannot parse is logged and rethrown as RuntimeException, so
            // the handler is not called for it.
            deliveryHandler.onOrderDelivery(new OrderDeliveryEvent(orderJson));
        } catch (IOException e) {
            Log.e("sdk4game", "Can't deserialize Order", e);
            throw new RuntimeException("Can't deserialize Order", e);
        }
    }
}
