/*
 * Static pass-throughs that submit a Runnable, a Runnable with a fixed result, or a Callable to a
 * Guava ListeningExecutorService, returning the future typed as a raw Future.
 */
package app.concurrent;

import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class ListeningExecutorSubmitFunctions {
  public static Future submit(ListeningExecutorService listeningExecutorService, Runnable runnable) {
    return listeningExecutorService.submit(runnable);
  }

  /**
   * Guava's future from this overload completes with object once the runnable finishes normally.
   */
  public static Future submit(ListeningExecutorService listeningExecutorService, Runnable runnable, Object object) {
    return listeningExecutorService.submit(runnable, object);
  }

  public static Future submit(ListeningExecutorService listeningExecutorService, Callable callable) {
    return listeningExecutorService.submit(callable);
  }
}
