/*
 * Shared base for the SDK's HTTP calls, which read one typed JSON response. The constructor stores
 * the response class and reads the base URL once. execute() then runs a fixed sequence:
 * setupHeaders, getUrl, setupUrlParameters, the subclass's buildRequest, and finally sending the
 * request and parsing the JSON body into that class. Subclasses supply getUrl and buildRequest,
 * and override getAccessToken when a call needs a bearer token.
 */
package eu.welvador.sdk4game.impl.requests.base;

import android.content.Context;
import android.util.Log;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p/>
 * Base class for all API requests
 */
@SuppressWarnings("UnusedDeclaration")
public abstract class ApiRequest<T> {
  /**
   * Static, so one transport and one JSON factory serve every request instance.
   */
  private static final HttpTransport DefaultHttpTransport = new NetHttpTransport();
  private static final JsonFactory DefaultJsonFactory = new JacksonFactory();

  private final Class<T> responseResultType;

  protected final String baseUrl;

  /**
   * Returning null here makes setupHeaders send no Authorization header.
   */
  public String getAccessToken() {
    return null;
  }

  protected ApiRequest(Context context, Class<T> responseResultType) {
    this.responseResultType = responseResultType;

    this.baseUrl = ApiProperties.getBaseUrl(context);
  }

  @SuppressWarnings("UnnecessaryLocalVariable")
  public T execute() throws Exception {
    final HttpHeaders headers = new HttpHeaders();
    setupHeaders(headers);

    // getUrl runs here rather than in the constructor, so subclass fields set after super() are
    // already in place.
    final GenericUrl url = new GenericUrl(getUrl());
    setupUrlParameters(url);
    // build request
    final HttpRequest request = buildRequest(DefaultHttpTransport.createRequestFactory(), url)
        .setHeaders(headers)
        .setParser(DefaultJsonFactory.createJsonObjectParser())
        .setCurlLoggingEnabled(true)
        .setLoggingEnabled(true);

    // The logging flags above only produce output when this logger's level allows it, so it is
    // raised on every call; CONFIG, not ALL, so that the library masks the Authorization header.
    Logger.getLogger(HttpTransport.class.getName()).setLevel(Level.CONFIG);

    Log.d("sdk4game", "REQ ->" + request.getUrl());
    // execute request
    final HttpResponse result = request.execute();
    // parse response
    Log.d("sdk4game", "RESP: " + result.getStatusCode());
    // Maps the body onto the fields marked with @Key in the response class.
    return result.parseAs(responseResultType);
  }

  protected void setupHeaders(HttpHeaders headers) {
    final String accessToken = getAccessToken();
    if (accessToken != null)
      headers.setAuthorization("Bearer " + accessToken);
    headers.setUserAgent("4game-mobile-sdk/2.0 4game-android-sdk/2.0");
  }

  /**
   * Hook for subclasses to add query parameters to the URL before the request is built.
   */
  protected void setupUrlParameters(GenericUrl url) {
  }

  protected abstract String getUrl();

  protected abstract HttpRequest buildRequest(HttpRequestFactory requestFactory, GenericUrl url) throws Exception;
}
