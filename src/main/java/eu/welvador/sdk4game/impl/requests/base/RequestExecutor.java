package eu.welvador.sdk4game.impl.requests.base;

/**
 * Runs a request and hands its outcome to the listener.
 */
public interface RequestExecutor {
  <T> void executeRequest(ApiRequest<T> request, RequestResultListener<T> resultListener);
}
