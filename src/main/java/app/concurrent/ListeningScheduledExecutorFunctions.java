/*
 * Static pass-throughs to a Guava ListeningScheduledExecutorService for one-shot and repeating
 * scheduling; each returns the scheduled future as a raw ScheduledFuture, and every delay is read
 * in the given TimeUnit.
 */
package app.concurrent;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ListeningScheduledExecutorFunctions {
  public static ScheduledFuture schedule(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long l, TimeUnit timeUnit) {
    return listeningScheduledExecutorService.schedule(runnable, l, timeUnit);
  }

  public static ScheduledFuture schedule(ListeningScheduledExecutorService listeningScheduledExecutorService, Callable callable, long l, TimeUnit timeUnit) {
    return listeningScheduledExecutorService.schedule(callable, l, timeUnit);
  }

  /**
   * l is the initial delay and l2 the period between starts: with l=0, l2=5 and seconds, runs
   * start at 0, 5, 10 seconds whatever each run's length.
   */
  public static ScheduledFuture scheduleAtFixedRate(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long l, long l2, TimeUnit timeUnit) {
    return listeningScheduledExecutorService.scheduleAtFixedRate(runnable, l, l2, timeUnit);
  }

  /**
   * l2 is measured from the end of one run to the start of the next: a 2-second run with l2=5
   * gives starts at l, l+7, l+14.
   */
  public static ScheduledFuture scheduleWithFixedDelay(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long l, long l2, TimeUnit timeUnit) {
    return listeningScheduledExecutorService.scheduleWithFixedDelay(runnable, l, l2, timeUnit);
  }
}
