/*
 * Callback interface that takes a parsed order delivery event as its argument.
 */
package eu.welvador.sdk4game;

public interface OrderDeliveryHandler {
    public void onOrderDelivery(OrderDeliveryEvent event);
}
