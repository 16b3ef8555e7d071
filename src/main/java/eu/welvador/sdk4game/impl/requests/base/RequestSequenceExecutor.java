/*
 * Runs the single pending request on a RequestTask, then on the main thread picks listeners by the
 * exact class of the request that finished. On success that class's success listener is called. On
 * failure its fail listener is called, or else the default one. After any listener, execute runs
 * whatever request that listener set with setRequest. The pending request field is the only state
 * passed from one step to the next, so a chain is built entirely inside the listeners.
 */
package eu.welvador.sdk4game.impl.requests.base;

import eu.welvador.sdk4game.impl.WebViewState;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs a chain of requests: the listener of each request's class picks the next request with
 * setRequest; the chain ends when a listener sets none.
 */
public class RequestSequenceExecutor {

  public interface OnSuccessListener<T> {
    void onSuccess(RequestSequenceExecutor tracker, T response);
  }

  public interface OnFailListener {
    void onFailure(RequestSequenceExecutor tracker, Exception ex, EnumSet<WebViewState> webViewContext);
  }

  /**
   * Lookups use current.getClass(), the runtime class, so a listener registered for a parent class
   * never matches a subclass request.
   */
  private final Map<Class<?>, OnSuccessListener<?>> onSuccessListeners = new HashMap<Class<?>, OnSuccessListener<?>>();
  private final Map<Class<?>, OnFailListener> onFailListeners = new HashMap<Class<?>, OnFailListener>();
  private OnFailListener defaultOnFailListener;
  /**
   * Holds at most one pending request; a second setRequest before execute replaces the first.
   */
  private ApiRequest<?> request;

  public void setRequest(ApiRequest<?> request) {
    this.request = request;
  }

  /**
   * A listener set again for the same request class replaces the earlier one.
   */
  public <T> void setOnSuccessListener(Class<? extends ApiRequest<T>> requestClass, OnSuccessListener<T> listener) {
    onSuccessListeners.put(requestClass, listener);
  }

  public void setOnFailListener(Class<? extends ApiRequest<?>> requestClass, OnFailListener listener) {
    onFailListeners.put(requestClass, listener);
  }

  public void setDefaultOnFailListener(OnFailListener listener) {
    defaultOnFailListener = listener;
  }

  /**
   * Runs the request that is set, if any.
   */
  public void execute() {
    ApiRequest<?> next = request;
    // Cleared before running, so a listener that sets nothing ends the chain instead of repeating
    // the same request.
    request = null;
    if (next != null) {
      run(next);
    }
  }

  private <T> void run(final ApiRequest<T> current) {
    new RequestTask<T>(new RequestResultListener<T>() {
      @Override
      public void onSuccess(T result) {
        @SuppressWarnings("unchecked")
        OnSuccessListener<T> listener = (OnSuccessListener<T>) onSuccessListeners.get(current.getClass());
        if (listener != null) {
          listener.onSuccess(RequestSequenceExecutor.this, result);
        }
        execute();
      }

      @Override
      public void onFailure(Exception ex, EnumSet<WebViewState> webViewContext) {
        OnFailListener listener = onFailListeners.get(current.getClass());
        // A class-specific fail listener wins; the default is only a fallback.
        if (listener == null) {
          listener = defaultOnFailListener;
        }
        if (listener != null) {
          listener.onFailure(RequestSequenceExecutor.this, ex, webViewContext);
        }
        execute();
      }
    }).execute(current);
  }
}
