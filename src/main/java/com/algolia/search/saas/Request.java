package com.algolia.search.saas;

import android.os.AsyncTask;
import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Algolia Search SaaS Request : a tiny wrapper around Android AsyncTask
 */
public abstract class Request {


  /// Async task to run the request.
  private AsyncTask<Void, Void, APIResult> task;

  /// Request's finished flag
  private boolean finished = false;

  /// Completion handler to be notified of request's result.
  private CompletionHandler completionHandler;

  /**
   * Request constructor
   * @param completionHandler Completion handler to be notified of request's result.
   */
  Request(CompletionHandler completionHandler) {
    this.completionHandler = completionHandler;

    /*
     * Request's task runs the request on a background thread
     */
    task = new AsyncTask<Void, Void, APIResult>() {
      @Override
      protected APIResult doInBackground(Void... params) {
        try {
          // Errors come back as an APIResult holding the exception rather than being thrown, so
          // the handler always gets content or error.
          return new APIResult(Request.this.run());
        } catch (AlgoliaException e) {
          return new APIResult(e);
        }
      }

      @Override
      protected void onPostExecute(APIResult apiResult) {
        // Runs on the main thread once run() has finished; set before the handler call so the
        // handler sees the request as finished.
        finished = true;
        if (Request.this.completionHandler != null) {
          Request.this.completionHandler.requestCompleted(apiResult.content, apiResult.error);
        }
      }

      @Override
      protected void onCancelled(APIResult apiResult) {
        finished = true;
      }
    };
  }

  /**
   * Start request immediately
   */
  Request start() {
    // An AsyncTask can be executed only once, so calling start() a second time throws
    // IllegalStateException.
    task.execute();
    return this;
  }

  /**
   * Cancel request
   */
  public void cancel() {
    // Passing true interrupts the background thread, but run() may still complete; cancelling only
    // stops onPostExecute from firing.
    task.cancel(true);
  }

  /**
   * Is request finished ?
   * @return Request's finished flag
   */
  public boolean isFinished() {
    return finished;
  }

  /**
   * Is request cancels
   * @return Request's cancel flag from AsyncTask
   */
  public boolean isCancelled() {
    return task.isCancelled();
  }

  /**
   * Run request
   * @return Request content; errors are thrown as AlgoliaException
   */
  @NonNull
  abstract JSONObject run() throws AlgoliaException;
}
