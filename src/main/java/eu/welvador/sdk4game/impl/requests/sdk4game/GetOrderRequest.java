/*
 * Fetches one order of one user and parses it into nested types. The nesting is Order, then
 * Embedded, then Receipt, then PurchasedProduct, then SKU. The same user's access token goes out
 * as a bearer token. Each nested type holds only @Key fields that the JSON parser fills, plus
 * getters.
 */
package eu.welvador.sdk4game.impl.requests.sdk4game;

import android.content.Context;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.util.Key;

import eu.welvador.sdk4game.impl.requests.base.GetApiRequest;

import java.util.ArrayList;

public final class GetOrderRequest extends GetApiRequest<GetOrderRequest.Order> {
  private final String userId;
  private final String accessToken;
  private final String orderId;

  @Override
  public String getAccessToken() {
    return accessToken;
  }

  @Override
  protected String getUrl() {
    // For example, user "u1" and order "o9" give baseUrl + "/users/u1/orders/o9".
    return baseUrl + "/users/" + userId + "/orders/" + orderId;
  }

  public GetOrderRequest(Context context, String userId, String accessToken, String orderId) {
    // Order.class tells execute() which type to parse the response into.
    super(context, Order.class);
    this.userId = userId;
    this.accessToken = accessToken;
    this.orderId = orderId;
  }

  @Override
  protected void setupUrlParameters(GenericUrl url) {
    super.setupUrlParameters(url);
  }

  public static class SKU {
    @Key
    private String appId;
    @Key
    private String skuId;
    @Key
    private long quantity;
    /**
     * The JSON field "skuData" is stored here as an untyped Object, so its shape is left to the
     * caller.
     */
    @Key("skuData")
    private Object skuExtra;

    public String getAppId() {
      return appId;
    }

    public String getSkuId() {
      return skuId;
    }

    public long getQuantity() {
      return quantity;
    }

    public Object getSkuExtra() {
      return skuExtra;
    }
  }

  public static class PurchasedProduct {
    @Key
    private String appId;

    @Key
    private String productId;

    @Key
    private ArrayList<SKU> shippedSkus;

    public String getAppId() {
      return appId;
    }

    public String getProductId() {
      return productId;
    }

    public ArrayList<SKU> getShippedSkus() {
      return shippedSkus;
    }
  }

  public static class Receipt {
    @Key
    private ArrayList<PurchasedProduct> purchasedProducts;

    public ArrayList<PurchasedProduct> getPurchasedProducts() {
      return purchasedProducts;
    }
  }

  public static class Embedded {
    @Key
    private Receipt receipt;

    public Receipt getReceipt() {
      return receipt;
    }
  }

  public static class Order {
    @Key
    private String orderId;

    @Key
    private String status;

    @Key
    private Embedded _embedded;

    public String getOrderId() {
      return orderId;
    }

    public String getStatus() {
      return status;
    }

    public Embedded getEmbedded() {
      return _embedded;
    }

    /**
     * Lets the embedded receipt be replaced after parsing.
     */
    public void setEmbedded(Embedded _embedded) {
      this._embedded = _embedded;
    }
  }
}
