/*
 * Data holder for one delivered item, filled from JSON by matching @Key field names and then read
 * or changed through plain getters and setters.
 */
package eu.welvador.sdk4game;

import com.google.api.client.util.Key;

public class SKU {
    @Key
    private String appId;
    @Key
    private String deliveryId;
    @Key
    private String skuId;
    /**
     * Read as a JSON number; if the key is absent, the field keeps its default of 0.
     */
    @Key
    private long quantity;
    @Key
    private String skuExtra;

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public String getSkuExtra() {
        return skuExtra;
    }

    public void setSkuExtra(String skuExtra) {
        this.skuExtra = skuExtra;
    }
}
