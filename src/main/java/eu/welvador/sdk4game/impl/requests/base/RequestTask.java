/*
 * Runs ApiRequest.execute on AsyncTask's background thread and reports on the main thread. Any
 * exception is stored and null is returned. onPostExecute then sends the stored exception to
 * onFailure with an empty page context, or the result to onSuccess.
 */
package eu.welvador.sdk4game.impl.requests.base;

import android.os.AsyncTask;

import eu.welvador.sdk4game.impl.WebViewState;

import java.util.EnumSet;

/**
 * Executes a request off the main thread; the listener is called on the main thread.
 */
public class RequestTask<T> extends AsyncTask<ApiRequest<T>, Void, T> {
  private final RequestResultListener<T> resultListener;
  /**
   * Written in doInBackground and read in onPostExecute; AsyncTask orders the two.
   */
  private Exception exception;

  public RequestTask(RequestResultListener<T> resultListener) {
    this.resultListener = resultListener;
  }

  @SafeVarargs
  @Override
  protected final T doInBackground(ApiRequest<T>... requests) {
    try {
      // Only the first request passed to execute is run.
      return requests[0].execute();
    } catch (Exception ex) {
      exception = ex;
      return null;
    }
  }

  @Override
  protected void onPostExecute(T result) {
    if (exception != null) {
      resultListener.onFailure(exception, EnumSet.noneOf(WebViewState.class));
    } else {
      // A null that execute returns without throwing still counts as success.
      resultListener.onSuccess(result);
    }
  }
}
