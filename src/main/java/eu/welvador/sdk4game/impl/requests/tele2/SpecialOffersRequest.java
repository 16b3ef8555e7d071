/*
 * Loads the special offers of one app for one user. The response is parsed into nested types:
 * Response, then Embedded, then a list of SpecialOffer, each holding links and an exchange rate.
 * The request sends the user's access token as a bearer token. Only the offer list and each
 * offer's page link are exposed.
 */
package eu.welvador.sdk4game.impl.requests.tele2;

import android.content.Context;

import com.google.api.client.util.Key;

import eu.welvador.sdk4game.impl.requests.base.GetApiRequest;

import java.util.List;

public class SpecialOffersRequest extends GetApiRequest<SpecialOffersRequest.Response> {

  public static class Rate {
    @Key
    private int amount;

    @Key
    private String currency;
  }

  public static class ExchangeRate {
    @Key
    private Rate from;

    @Key
    private Rate to;
  }

  public static class Link {
    @Key
    private String href;
  }

  public static class Links {
    @Key
    private Link page;

    /**
     * The JSON key contains a hyphen, so it is named explicitly.
     */
    @Key("create-order")
    private Link createOrder;

    @Key
    private Link product;

    @Key
    private Link self;
  }

  public static class SpecialOffer {
    @Key
    private Links _links;

    @Key
    private ExchangeRate exchangeRate;

    /**
     * Returns null when either the links or the page link are absent.
     */
    public String getPageURL() {
      return ((_links != null) && (_links.page != null)) ? _links.page.href : null;
    }
  }

  public static class Embedded {
    @Key
    private List<SpecialOffer> specialOffers;
  }

  public static class Response {
    @Key
    private Embedded _embedded;

    public List<SpecialOffer> getOffers() {
      return _embedded.specialOffers;
    }
  }

  private final String appId;
  private final String userId;
  private final String accessToken;

  @Override
  public String getAccessToken() {
    return accessToken;
  }

  @Override
  protected String getUrl() {
    // For example, app "a1" and user "u2" give baseUrl + "/users/u2/apps/a1/special-offers".
    return baseUrl + "/users/" + userId + "/apps/" + appId + "/special-offers";
  }

  public SpecialOffersRequest(Context context, String appId, String userId, String accessToken) {
    super(context, Response.class);
    this.appId = appId;
    this.userId = userId;
    this.accessToken = accessToken;
  }
}
