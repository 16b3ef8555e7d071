/*
 * Builds a GET to the Graph base plus "/me" with fields=id,email, authorized with the Facebook
 * token. The base is read once in the constructor from default shared preferences, so a stored
 * override redirects the request. Without an override, graph.facebook.com is used. The response is
 * filled into id and email.
 */
package eu.welvador.sdk4game.impl.requests.facebook;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.util.Key;

import eu.welvador.sdk4game.impl.requests.base.GetApiRequest;
import eu.welvador.sdk4game.impl.socialnetworks.FacebookAccessToken;

/**
 * Reads the Facebook user's id and email from the Graph API.
 */
public final class MeRequest extends GetApiRequest<MeRequest.Response> {
  /**
   * A value stored under this key in the default shared preferences overrides the Graph API URL.
   */
  private static final String GRAPH_URL_KEY = "4GAME_FACEBOOK_GRAPH_URL";

  private final String graphUrl;
  private final FacebookAccessToken accessToken;

  @Override
  public String getAccessToken() {
    return accessToken.getToken();
  }

  @Override
  protected String getUrl() {
    return graphUrl + "/me";
  }

  @Override
  protected void setupUrlParameters(GenericUrl url) {
    // Keeps whatever parameters the base class adds before appending fields.
    super.setupUrlParameters(url);
    url.set("fields", "id,email");
  }

  public MeRequest(Context context, FacebookAccessToken accessToken) {
    super(context, Response.class);
    // Read at construction, so a preference changed afterwards affects only requests built later.
    this.graphUrl = PreferenceManager.getDefaultSharedPreferences(context)
        .getString(GRAPH_URL_KEY, "https://graph.facebook.com");
    this.accessToken = accessToken;
  }

  public static class Response {
    @Key
    private String id;
    @Key
    private String email;

    public String getId() {
      return id;
    }

    public String getEmail() {
      return email;
    }
  }
}
