/*
 * Fills ApiRequest's buildRequest hook so the request goes out as a GET with no body to the URL it
 * is given. Subclasses supply the URL, the access token and the response type.
 */
package eu.welvador.sdk4game.impl.requests.base;

import android.content.Context;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;

/**
 * Base class for API requests sent as GET.
 */
public abstract class GetApiRequest<T> extends ApiRequest<T> {

  protected GetApiRequest(Context context, Class<T> responseResultType) {
    super(context, responseResultType);
  }

  @Override
  protected HttpRequest buildRequest(HttpRequestFactory requestFactory, GenericUrl url) throws Exception {
    // Query parameters such as MeRequest's fields travel in url, since a GET carries no content.
    return requestFactory.buildGetRequest(url);
  }
}
