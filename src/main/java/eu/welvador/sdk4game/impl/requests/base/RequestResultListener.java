package eu.welvador.sdk4game.impl.requests.base;

import eu.welvador.sdk4game.impl.WebViewState;

import java.util.EnumSet;

/**
 * Receives the outcome of one request on the main thread.
 */
public interface RequestResultListener<T> {
  void onSuccess(T result);

  void onFailure(Exception ex, EnumSet<WebViewState> webViewContext);
}
