/*
 * Sends a GET to baseUrl/users/{userId}/apps/{appId}/accounts, authorized with the given token.
 * The response keeps the accounts as untyped objects, and the list is null when the JSON has no
 * accounts field.
 */
package eu.welvador.sdk4game.impl.requests.sdk4game;

import android.content.Context;

import com.google.api.client.util.Key;

import eu.welvador.sdk4game.impl.requests.base.GetApiRequest;

import java.util.List;

/**
 * Looks up the user's accounts in the app.
 */
public final class GetAccountIdRequest extends GetApiRequest<GetAccountIdRequest.Response> {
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
   * Same argument order as CreateAccountIdRequest: appId, userId, accessToken, all strings, so a
   * swap compiles unnoticed.
   */
  public GetAccountIdRequest(Context context, String appId, String userId, String accessToken) {
    super(context, Response.class);
    this.appId = appId;
    this.userId = userId;
    this.accessToken = accessToken;
  }

  public static class Response {
    @Key
    private List<Object> accounts;

    public List<Object> getAccounts() {
      return accounts;
    }
  }
}
