/*
 * Sends a bodiless POST to baseUrl/access-tokens, authorized with the current token. The response
 * holds the replacement token and its expiry in milliseconds since the epoch.
 */
package eu.welvador.sdk4game.impl.requests.sdk4game;

import android.content.Context;

import com.google.api.client.util.Key;

import eu.welvador.sdk4game.impl.requests.base.PostApiRequest;

/**
 * Exchanges the access token for a new one.
 */
public final class RenewTokenRequest extends PostApiRequest<RenewTokenRequest.Response> {
  /**
   * The token being replaced; it goes out as the request's authorization.
   */
  private final String accessToken;

  @Override
  public String getAccessToken() {
    return accessToken;
  }

  @Override
  protected String getUrl() {
    return baseUrl + "/access-tokens";
  }

  public RenewTokenRequest(Context context, String accessToken) {
    super(context, Response.class);
    this.accessToken = accessToken;
  }

  public static class Response {
    @Key
    private String accessToken;
    /**
     * Milliseconds since the epoch.
     */
    @Key
    private long expiresAt;

    public String getAccessToken() {
      return accessToken;
    }

    public long getExpiresAt() {
      return expiresAt;
    }
  }
}
