/*
 * Sends a bodiless POST to baseUrl/embryos/{deviceId}/access-tokens. It has no getAccessToken
 * override; the device id in the path names the guest. The response carries the guest's user id,
 * access token and expiry.
 */
package eu.welvador.sdk4game.impl.requests.sdk4game;

import android.content.Context;

import com.google.api.client.util.Key;

import eu.welvador.sdk4game.impl.requests.base.PostApiRequest;

/**
 * Signs the registered device in as a guest (embryo); an unknown device gets 401.
 */
public final class EmbryoAuthRequest extends PostApiRequest<EmbryoAuthRequest.Response> {
  private final String deviceId;

  @Override
  protected String getUrl() {
    return baseUrl + "/embryos/" + deviceId + "/access-tokens";
  }

  public EmbryoAuthRequest(Context context, String deviceId) {
    super(context, Response.class);
    this.deviceId = deviceId;
  }

  public static class Response {
    @Key
    private String userId;
    @Key
    private String accessToken;
    /**
     * Milliseconds since the epoch.
     */
    @Key
    private long expiresAt;

    public String getUserId() {
      return userId;
    }

    public String getAccessToken() {
      return accessToken;
    }

    public long getExpiresAt() {
      return expiresAt;
    }
  }
}
