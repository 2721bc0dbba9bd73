/*
 * Installs a process-wide uncaught-exception handler as soon as the constructor runs, so creating
 * an instance replaces the default handler for every thread. On a crash the handler logs the
 * throwable and asks isShakeCrash whether a com.syvinor.shake frame counts. Only then does it
 * write a report through CrashReportWriter, and in every case it hands the crash to the handler
 * that was installed before. sendCrashReports walks the crash report directory and starts a
 * DeleteFileTask for each file it finds there.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class CrashHandlerInstaller {

    private final Context context;
    private final CrashReportWriter crashReportWriter;

    public CrashHandlerInstaller(Context context, CrashReportWriter crashReportWriter) {
        this.context = context;
        this.crashReportWriter = crashReportWriter;

        registerCrashHandler();
    }

    public void sendCrashReports() {
        File[] files = CrashReportFiles.getCrashReportsDir(context).listFiles();

        // listFiles returns null when the directory is missing or unreadable, so nothing is
        // started.
        if (files == null) return;

        for (File file : files) {
            new DeleteFileTask(file).execute();
        }
    }

    private void registerCrashHandler() {
        // Captured before the new handler is set; reading it afterwards would return the new
        // handler itself, which would then call itself without end.
        final Thread.UncaughtExceptionHandler defaultExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable exception) {
                // Any failure while logging or writing the report is swallowed so the original
                // crash still reaches the earlier handler below.
                try {
                    Logger2.reportError("Crash", exception);

                    if (isShakeCrash(exception)) {
                        crashReportWriter.createCrashReport("Crash");
                    }
                } catch (Exception e) {
                    // Ignored
                }

                // Pass the crash on to the previous handler
                if (defaultExceptionHandler != null) {
                    defaultExceptionHandler.uncaughtException(thread, exception);
                }
            }
        });
    }

    /**
     * Walks the cause chain and decides on the first frame in the com.syvinor.shake package.
     * That frame counts unless its method is one of the ignored ones, though a match at index 0
     * always counts.
     */
    private boolean isShakeCrash(Throwable exception) {
        if (exception == null) {
            return false;
        }

        ArrayList<String> ignoredMethods = new ArrayList<>(Arrays.asList(
                "intercept",
                "dispatchTouchEvent",
                "uncaughtException"));

        StackTraceElement[] stackTrace = exception.getStackTrace();
        for (int i = 0; i < stackTrace.length; i += 1) {
            StackTraceElement traceElement = stackTrace[i];
            if (traceElement.getClassName().startsWith("com.syvinor.shake")) {
                // Example: frames [android.X.run, com.syvinor.shake.Y.intercept] give false
                // because the shake frame is at index 1 and its method is ignored; the same frame
                // at index 0 gives true, and a shake frame with method draw at any index gives
                // true.
                return !ignoredMethods.contains(traceElement.getMethodName()) || i == 0;
            }
        }

        // No shake frame in this throwable, so the search moves to its cause; the chain ends with
        // false once getCause returns null.
        return isShakeCrash(exception.getCause());
    }
}
