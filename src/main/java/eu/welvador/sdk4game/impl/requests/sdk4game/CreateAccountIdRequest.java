/*
 * Sends a bodiless POST to baseUrl/users/{userId}/apps/{appId}/accounts, authorized with the given
 * token. GetAccountIdRequest reads the same path with GET.
 */
package eu.welvador.sdk4game.impl.requests.sdk4game;

import android.content.Context;

import eu.welvador.sdk4game.impl.requests.base.PostApiRequest;

/**
 * Creates the user's account in the app.
 */
public final class CreateAccountIdRequest extends PostApiRequest<CreateAccountIdRequest.Response> {
  private final String appId;
  private final String userId;
  private final String accessToken;

  @Override
  public String getAccessToken() {
    return accessToken;
  }

  @Override
  protected String getUrl() {
    return baseUrl + "/users/" + userId + "/apps/" + appId + "/accounts";
  }

  /**
   * The arguments are appId, userId, accessToken, unlike GetSignInCodeRequest's accessToken,
   * userId, appId. All are strings, so a swap still compiles.
   */
  public CreateAccountIdRequest(Context context, String appId, String userId, String accessToken) {
    super(context, Response.class);
    this.appId = appId;
    this.userId = userId;
    this.accessToken = accessToken;
  }

  /**
   * Nothing of the created account is read.
   */
  public static class Response {
  }
}
