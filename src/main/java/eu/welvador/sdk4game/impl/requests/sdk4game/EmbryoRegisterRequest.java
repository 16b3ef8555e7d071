package eu.welvador.sdk4game.impl.requests.sdk4game;

import android.content.Context;

import eu.welvador.sdk4game.impl.requests.base.PostApiRequest;

/**
 * Registers the device as a guest (embryo).
 */
public final class EmbryoRegisterRequest extends PostApiRequest<EmbryoRegisterRequest.Response> {
  private final String deviceId;

  @Override
  protected String getUrl() {
    return baseUrl + "/embryos/" + deviceId;
  }

  public EmbryoRegisterRequest(Context context, String deviceId) {
    super(context, Response.class);
    this.deviceId = deviceId;
  }

  /**
   * Nothing of the registration is read; EmbryoAuthRequest follows.
   */
  public static class Response {
  }
}
