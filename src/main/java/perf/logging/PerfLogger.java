/*
 * Provides one lazily created logger whose methods write plain or formatted messages at debug,
 * info or error level under a fixed tag, either through android.util.Log or through
 * SentryLogcatAdapter.
 */
package perf.logging;

import android.util.Log;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Locale;

/**
 * Logs messages to logcat with tag {@code "FirebasePerformance"}. Nothing is logged unless
 * {@link #enabled} is set.
 */
public final class PerfLogger {

  public final DragEventUtils logger;
  public boolean enabled = false;

  public static volatile PerfLogger instance;

  /**
   * Double-checked locking: the volatile field lets the unlocked first read see a fully built
   * instance, and the second check under the class lock stops two threads from each creating one.
   */
  public static PerfLogger getInstance() {
    if (instance == null) {
      synchronized (PerfLogger.class) {
        if (instance == null) {
          instance = new PerfLogger();
        }
      }
    }
    return instance;
  }

  public PerfLogger() {
    DragEventUtils shared;
    // Creates or reuses the shared DragEventUtils under its class lock, so loggers built this way
    // share one instance.
    synchronized (DragEventUtils.class) {
      if (DragEventUtils.instance == null) {
        DragEventUtils.instance = new DragEventUtils();
      }
      shared = DragEventUtils.instance;
    }
    logger = shared;
  }

  public void debug(String message) {
    if (enabled) Log.d("FirebasePerformance", message);
  }

  public void debugFormat(String format, Object... args) {
    // Locale.ENGLISH keeps digits and decimal separators the same whatever the device locale is.
    if (enabled) Log.d("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
  }

  public void sentryDebugFormat(String format, Object... args) {
    if (enabled) SentryLogcatAdapter.d("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
  }

  public void infoFormat(String format, Object... args) {
    if (enabled) Log.i("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
  }

  public void error(String message) {
    if (enabled) SentryLogcatAdapter.e("FirebasePerformance", message);
  }

  public void errorFormat(String format, Object... args) {
    if (enabled) SentryLogcatAdapter.e("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
  }
}
