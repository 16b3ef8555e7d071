/*
 * Exercises order delivery. The page of a signed-in player hands an order id to the bridge's
 * trackNewOrder, and a background worker checks that order against the scripted server. Subscribed
 * handlers get the SKUs of paid orders, while unpaid orders stay stored as incomplete orders with
 * a later check time. The tests reach the worker's thread by reflection: subscribing starts it,
 * and unsubscribing the last handler is expected to stop it and null the trackWorker field. Stored
 * orders are seeded and read through Sdk4GameInnerProperties, which the worker and the tests
 * share.
 */
package eu.welvador.sdk4game.impl;

import static eu.welvador.sdk4game.impl.ScriptedServer.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import eu.welvador.sdk4game.AuthType;
import eu.welvador.sdk4game.OrderDeliveryEvent;
import eu.welvador.sdk4game.OrderDeliveryHandler;
import eu.welvador.sdk4game.SKU;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OrderDeliveryTest extends SdkTestBase {
    /**
     * The handlers run on the worker thread while the test thread reads this list inside await, so
     * a copy-on-write list is used.
     */
    private final List<SKU> delivered = new CopyOnWriteArrayList<SKU>();
    /**
     * Kept so that teardown can unsubscribe every handler a test added.
     */
    private final List<OrderDeliveryHandler> subscribed = new ArrayList<OrderDeliveryHandler>();
    private SignInActivity signInScreen;

    /** The sign-in page is open and the player is signed in. */
    @Before
    public void openThePageOfASignedInPlayer() {
        helper.signIn(AuthType.Any);
        signInScreen = startSignInActivity();
        // The token is valid for an hour, so order requests go to the users/buyer paths.
        saveToken("buyer", System.currentTimeMillis() + HOUR, false);
    }

    @After
    public void unsubscribeAll() throws Exception {
        // A null trackWorker means no worker is running, either because none was started or
        // because a test already stopped it. In that case there is nothing to wait for or to
        // unsubscribe.
        if (field(field(helper, "orderDeliveryImpl"), "trackWorker") == null) {
            return;
        }
        awaitWorkerWaiting();
        for (OrderDeliveryHandler handler : subscribed) {
            helper.unsubscribeFromOrderDelivery(handler);
        }
    }

    private Thread workerThread() throws Exception {
        // Three reflective hops: the helper's orderDeliveryImpl, then its trackWorker, then that
        // worker's thread field. Renaming any of these breaks the tests at run time.
        return (Thread) field(field(field(helper, "orderDeliveryImpl"), "trackWorker"), "thread");
    }

    /**
     * Waits until the worker waits for orders: a stop that interrupts it while it commits the
     * preferences is swallowed, and it then waits for its next check before it ends.
     */
    private void awaitWorkerWaiting() throws Exception {
        final Thread thread = workerThread();
        await(() -> {
            // The worker counts as waiting once any frame of its current stack belongs to
            // LinkedBlockingQueue.
            for (StackTraceElement element : thread.getStackTrace()) {
                if (element.getClassName().equals(LinkedBlockingQueue.class.getName())) {
                    return true;
                }
            }
            return false;
        });
    }

    private OrderDeliveryHandler subscribe() {
        OrderDeliveryHandler handler = new OrderDeliveryHandler() {
            @Override
            public void onOrderDelivery(OrderDeliveryEvent event) {
                delivered.add(event.getSku());
            }
        };
        helper.subscribeToOrderDelivery(handler);
        subscribed.add(handler);
        return handler;
    }

    /** Waits until the order, with this check count, is the only one stored. */
    private IncompleteOrder awaitOnlyStoredOrder(final String orderId, final long checkCount) throws Exception {
        await(() -> {
            Set<IncompleteOrder> stored = Sdk4GameInnerProperties.getIncompleteOrders(app);
            // Exactly one stored order is required, so the wait also covers the removal of any
            // other order.
            if (stored.size() != 1) {
                return false;
            }
            IncompleteOrder order = stored.iterator().next();
            return order.getOrderId().equals(orderId) && order.getCheckCount() == checkCount;
        });
        // The set is read again after the wait; the order matches only if nothing changed between
        // the two reads.
        return Sdk4GameInnerProperties.getIncompleteOrders(app).iterator().next();
    }

    private static IncompleteOrder order(String orderId, long checkCount, long nextCheckMillis) {
        IncompleteOrder order = new IncompleteOrder();
        order.setOrderId(orderId);
        order.setCheckCount(checkCount);
        order.setNextCheckMillis(nextCheckMillis);
        return order;
    }

    private static Map<String, Object> sku(String appId, String skuId, long quantity) {
        Map<String, Object> sku = json("appId", appId);
        sku.put("skuId", skuId);
        sku.put("quantity", quantity);
        return sku;
    }

    @Test
    public void aPaidOrderDeliversEachSkuOfThisApp() throws Exception {
        Map<String, Object> gold = sku(APP_ID, "gold", 100);
        gold.put("skuData", json("bonus", "x5"));
        Map<String, Object> product = json("appId", APP_ID);
        // One shipped SKU belongs to app 2002 and the other to this app. Only gold is expected to
        // be delivered.
        product.put("shippedSkus", Arrays.asList(sku("2002", "gems", 1), gold));
        Map<String, Object> paid = json("orderId", "order-1");
        paid.put("status", "fulfilled");
        // The receipt sits under _embedded.receipt.purchasedProducts, and status "fulfilled" is
        // what this test treats as paid.
        paid.put("_embedded", json("receipt", json("purchasedProducts", Arrays.asList(product))));
        server.script("GET users/buyer/orders/order-1", paid);

        subscribe();
        callBridge(signInScreen, "trackNewOrder", "order-1");
        // Waits for both the delivery and the removal of the order from storage, so the assertions
        // below see the final state.
        await(() -> !delivered.isEmpty() && Sdk4GameInnerProperties.getIncompleteOrders(app).isEmpty());

        assertEquals(1, delivered.size());
        SKU sku = delivered.get(0);
        assertEquals(APP_ID, sku.getAppId());
        assertEquals("gold", sku.getSkuId());
        assertEquals(100, sku.getQuantity());
        // The skuData map is expected back as a compact JSON string.
        assertEquals("{\"bonus\":\"x5\"}", sku.getSkuExtra());
        // The expected delivery id joins the order id and 1 with a colon.
        assertEquals("order-1:1", sku.getDeliveryId());
    }

    @Test
    public void anUnpaidOrderStaysAndIsCheckedAgainLater() throws Exception {
        subscribe();
        callBridge(signInScreen, "trackNewOrder", "order-2");
        long before = System.currentTimeMillis();
        IncompleteOrder order = awaitOnlyStoredOrder("order-2", 1);

        // After the first check the order's count is 1. Its next check must fall between 4000 ms
        // after "before" and 4000 ms after now, so the first delay is 4 s, counted from the check.
        assertTrue(order.getNextCheckMillis() >= before + 4000);
        assertTrue(order.getNextCheckMillis() <= System.currentTimeMillis() + 4000);
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void anOrderIsDroppedPastMaxChecksAndItsDelayIsCapped() throws Exception {
        // Both seeded orders are due at once (nextCheckMillis 0). order-3, already at 11 checks,
        // is expected to be dropped; order-4, at 9, is expected to be checked once more, reaching
        // 10.
        Sdk4GameInnerProperties.putIncompleteOrder(app, order("order-3", 11, 0));
        Sdk4GameInnerProperties.putIncompleteOrder(app, order("order-4", 9, 0));
        subscribe();

        IncompleteOrder checked = awaitOnlyStoredOrder("order-4", 10);
        long cap = 25L * HOUR;
        assertTrue(checked.getNextCheckMillis() <= System.currentTimeMillis() + cap);
        // The delay after the tenth check is expected to be capped at 25 hours, so the next check
        // falls within one minute below now + 25 h.
        assertTrue(checked.getNextCheckMillis() > System.currentTimeMillis() + cap - 60000);
    }

    @Test
    public void unsubscribingTheLastHandlerStopsTheWorker() throws Exception {
        OrderDeliveryHandler first = subscribe();
        OrderDeliveryHandler second = subscribe();
        Thread thread = workerThread();
        awaitWorkerWaiting();

        helper.unsubscribeFromOrderDelivery(first);
        // The worker keeps running while one handler is left. It must already be dead when the
        // last unsubscribe returns, because isAlive is checked at once.
        assertTrue(thread.isAlive());
        helper.unsubscribeFromOrderDelivery(second);
        assertFalse(thread.isAlive());
        assertNull(field(field(helper, "orderDeliveryImpl"), "trackWorker"));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class's own fields, not at inherited ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
