/*
 * Holds an order id, a check counter and a next-check time in milliseconds, and converts itself to
 * and from JSON; the @Key fields are what the shared Jackson factory reads and writes.
 */
package eu.welvador.sdk4game.impl;

import android.util.Log;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.Key;

import java.io.IOException;

public class IncompleteOrder {
    private static final JsonFactory defaultJsonFactory = new JacksonFactory();

    @Key
    private long checkCount;
    @Key
    private String orderId;
    @Key
    private long nextCheckMillis;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getNextCheckMillis() {
        return nextCheckMillis;
    }

    public void setNextCheckMillis(long nextCheckMillis) {
        this.nextCheckMillis = nextCheckMillis;
    }


    public long getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(long checkCount) {
        this.checkCount = checkCount;
    }

    /**
     * Malformed input surfaces as IOException to the caller; missing fields keep Java defaults, 0
     * for the longs and null for orderId.
     */
    public static IncompleteOrder parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = defaultJsonFactory.createJsonParser(jsonString);

        return jsonParser.parseAndClose(IncompleteOrder.class);
    }

    public String toJsonString() {
        try {
            // A serialisation failure is logged and rethrown unchecked, so callers need no
            // IOException handling.
            return defaultJsonFactory.toString(this);
        } catch (IOException e) {
            Log.e("sdk4game", "Can't serialize to JSON", e);
            throw new RuntimeException("Can't serialize to JSON", e);
        }
    }
}
