/*
 * Turns a JSON string into a SKU once, at construction, and handlers then read that SKU through
 * getSku.
 */
package eu.welvador.sdk4game;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.io.IOException;

public class OrderDeliveryEvent{
    private static final JsonFactory defaultJsonFactory = new JacksonFactory();
    private SKU sku;

    public OrderDeliveryEvent(String jsonObject) throws IOException {
        JsonParser parser = defaultJsonFactory.createJsonParser(jsonObject);
        // JSON keys map onto SKU's @Key fields, and malformed input throws IOException, so no
        // event is built.
        sku = parser.parseAndClose(SKU.class);
    }

    public SKU getSku() {
        return sku;
    }
}
