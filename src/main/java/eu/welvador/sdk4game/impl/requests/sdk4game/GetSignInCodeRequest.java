package eu.welvador.sdk4game.impl.requests.sdk4game;

import android.content.Context;

import com.google.api.client.util.Key;

import eu.welvador.sdk4game.impl.requests.base.PostApiRequest;

/**
 * Asks for a sign-in code for the user in the app; the game's server checks it by its signature.
 */
public final class GetSignInCodeRequest extends PostApiRequest<GetSignInCodeRequest.Response> {
  private final String accessToken;
  private final String userId;
  private final String appId;

  @Override
  public String getAccessToken() {
    return accessToken;
  }

  @Override
  protected String getUrl() {
    return baseUrl + "/users/" + userId + "/apps/" + appId + "/sign-in-codes";
  }

  public GetSignInCodeRequest(Context context, String accessToken, String userId, String appId) {
    super(context, Response.class);
    this.accessToken = accessToken;
    this.userId = userId;
    this.appId = appId;
  }

  public static class Response {
    /**
     * The code as a JSON text.
     */
    @Key
    private String signInCode;
    @Key
    private String signature;

    public String getSignInCode() {
      return signInCode;
    }

    public String getSignature() {
      return signature;
    }
  }
}
