/*
 * Turns throwables into ShakeReports along two paths. The crash logger is installed as the default
 * uncaught handler and given this object as its listener; uncaughtException forwards to
 * reportFatal, which builds a FATAL report and writes it synchronously through CrashProvider.
 * reportNonFatal instead queues a NonFatalReporter, which stops screen recording, builds a
 * NON_FATAL report with the video id, saves it through ReportManager and may resume recording.
 * Both paths share one ShakeReportBuilder and the global report data held in MetadataStore.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import com.syvinor.shake.internal.domain.models.ShakeReport;
import com.syvinor.shake.internal.domain.models.crash.CrashData;
import com.syvinor.shake.report.ReportType;

public class ErrorReporter implements CrashListener {

    private final Application application;

    private final ScreenProvider activityTracker;

    private final FeatureFlagProvider settings;

    private final TouchTracker touchTracker;

    private final ScreenshotCapture screenshotCapturer;

    private final ShakeReportBuilder reportBuilder;

    private final ReportManager reportSender;

    private final CrashLogger crashLogger;

    private final CrashReportBuilder crashDataFactory;

    private final CrashProvider crashReportStore;

    private final ActivityLifecycleAdapter lifecycleObserver;

    private final ScreenRecordingManager screenRecordingManager;

    public ErrorReporter(Application application,
                         ScreenProvider activityTracker,
                         FeatureFlagProvider settings,
                         TouchTracker touchTracker,
                         ScreenshotCapture screenshotCapturer,
                         ShakeReportBuilder reportBuilder,
                         ReportManager reportSender,
                         CrashLogger crashLogger,
                         CrashReportBuilder crashDataFactory,
                         CrashProvider crashReportStore,
                         ActivityLifecycleAdapter lifecycleObserver,
                         ScreenRecordingManager screenRecordingManager) {
        this.application = application;
        this.activityTracker = activityTracker;
        this.settings = settings;
        this.touchTracker = touchTracker;
        this.reportBuilder = reportBuilder;
        this.screenshotCapturer = screenshotCapturer;
        this.reportSender = reportSender;
        this.crashLogger = crashLogger;
        // this is handed to the crash logger before crashDataFactory, crashReportStore,
        // lifecycleObserver and screenRecordingManager are assigned.
        this.crashLogger.setCrashListener(this);
        this.crashDataFactory = crashDataFactory;
        this.crashReportStore = crashReportStore;
        this.lifecycleObserver = lifecycleObserver;
        this.screenRecordingManager = screenRecordingManager;
    }

    /**
     * The lifecycle observer receives activity callbacks only after this registration.
     */
    public void registerLifecycle() {
        application.registerActivityLifecycleCallbacks(lifecycleObserver);
    }

    public void registerUncaughtHandler() {
        // The previous default handler is kept in the crash logger before being replaced. A second
        // call would store the crash logger as its own previous handler.
        Thread.UncaughtExceptionHandler uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler();
        crashLogger.setDefaultHandler(uncaughtHandler);
        Thread.setDefaultUncaughtExceptionHandler(crashLogger);
    }

    /**
     * The report is skipped when the throwable is null, reporting is paused or crash reporting is
     * disabled, and any exception raised while checking or queueing is logged instead of thrown.
     */
    public void reportNonFatal(Throwable throwable, String clusterId) {
        try {
            if (throwable != null && !settings.isReportingPaused() && settings.isCrashReportingEnabled()) {
                reportNonFatalAsync(throwable, clusterId);
            }
        } catch (Exception error) {
            Logger2.logDebugWithThrowable("Failed to handle non fatal crash", error);
        }
    }

    private void reportNonFatalAsync(Throwable throwable, String clusterId) {
        // AsyncTask.execute uses the shared serial executor, so queued non-fatal reports are
        // processed one at a time in submission order.
        AsyncTask.execute(new NonFatalReporter(this, throwable, clusterId));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Uncaught exceptions carry no cluster id.
        reportFatal(throwable, null);
    }

    /**
     * Runs synchronously on the calling thread and, unlike the non-fatal path, does not check
     * whether reporting is paused. Once it returns, the report is already in the crash store.
     */
    public void reportFatal(Throwable throwable, String clusterId) {
        try {
            if (throwable != null && settings.isCrashReportingEnabled()) {
                // Touch tracking is finished here, while the non-fatal path calls stopTracking
                // instead.
                touchTracker.finishTracking();

                // Capture screenshot
                Activity activity = activityTracker.getCurrentActivity().get();
                String localScreenshotId = screenshotCapturer.captureScreenshot(activity);

                // Build report
                ShakeReport report = buildReport(ReportType.FATAL, throwable, clusterId);
                report.setLocalScreenshot(localScreenshotId);
                report.setLocalVideo("");
                report.setStackTrace(Log.getStackTraceString(throwable));

                // Save crash report data
                crashReportStore.saveReport(report);
                crashReportStore.setSendVideo(screenRecordingManager.isRecording());
            }
        } catch (Exception error) {
            // All failures are swallowed, so a problem while reporting never throws out of the
            // uncaught handler path.
            Logger2.logDebugWithThrowable("Failed to report fatal crash", error);
        }
    }

    /**
     * The builder instance is shared, but each call sets all four per-report values before build,
     * so no type, threads, cluster id or report data carries over from an earlier report. Threads
     * come from the crash data built for this throwable.
     */
    private ShakeReport buildReport(ReportType type, Throwable t, String clusterId) {
        CrashData crashData = crashDataFactory.buildCrashData(t);
        return reportBuilder
                .withReportData(MetadataStore.getCurrentReport())
                .withType(type)
                .withThreads(crashData.getThreads())
                .withClusterId(clusterId)
                .build();
    }

    /**
     * These static accessors give NonFatalReporter and its callback access to this reporter's
     * collaborators and report building.
     */
    public static TouchTracker getTouchTracker(ErrorReporter errorReporter) {
        return errorReporter.touchTracker;
    }

    public static ScreenProvider getActivityTracker(ErrorReporter errorReporter) {
        return errorReporter.activityTracker;
    }

    public static ScreenshotCapture getScreenshotCapturer(ErrorReporter errorReporter) {
        return errorReporter.screenshotCapturer;
    }

    public static ReportManager getReportSender(ErrorReporter errorReporter) {
        return errorReporter.reportSender;
    }

    public static FeatureFlagProvider getSettings(ErrorReporter errorReporter) {
        return errorReporter.settings;
    }

    public static ScreenRecordingManager getScreenRecordingManager(ErrorReporter errorReporter) {
        return errorReporter.screenRecordingManager;
    }

    public static ShakeReport buildReportFor(ErrorReporter errorReporter, ReportType type, Throwable throwable, String clusterId) {
        return errorReporter.buildReport(type, throwable, clusterId);
    }

    /**
     * Carries one non-fatal throwable onto the background thread. Its message field is passed on
     * as the report's cluster id.
     */
    public static final class NonFatalReporter implements Runnable {

        private final ErrorReporter errorReporter;
        private final Throwable throwable;
        private final String message;

        public NonFatalReporter(ErrorReporter errorReporter, Throwable throwable, String message) {
            this.errorReporter = errorReporter;
            this.throwable = throwable;
            this.message = message;
        }

        @Override
        public final void run() {
            try {
                errorReporter.getScreenRecordingManager(errorReporter).stopRecording(
                        new RecordingCallback() {
                            @Override
                            public final void onResult(String videoId) {

                                // Stop touches recording
                                errorReporter.getTouchTracker(errorReporter).stopTracking();

                                // Capture screenshot
                                Activity activity = errorReporter.getActivityTracker(errorReporter).getCurrentActivity().get();
                                String screenshotId = errorReporter.getScreenshotCapturer(errorReporter).captureScreenshot(activity);

                                // Report non fatal
                                ShakeReport report = ErrorReporter.buildReportFor(errorReporter, ReportType.NON_FATAL, throwable, message);
                                report.setLocalScreenshot(screenshotId);
                                report.setLocalVideo(videoId);
                                // Unlike fatal reports, non-fatal reports go straight to the
                                // report sender instead of the crash store.
                                errorReporter.getReportSender(errorReporter).saveReport(report);

                                // Restart screen recording
                                if (!errorReporter.getSettings(errorReporter).isReportingPaused() &&
                                        errorReporter.getSettings(errorReporter).isScreenRecordingEnabled() &&
                                        errorReporter.getActivityTracker(errorReporter).getCurrentActivity().get() != null) {

                                    errorReporter.getScreenRecordingManager(errorReporter).resumeRecording();
                                }
                            }
                        });
            } catch (Exception error) {
                // This catch covers only the stopRecording call and any work that runs
                // synchronously inside it.
                Logger2.logDebugWithThrowable("Failed to save non fatal crash", error);
            }
        }
    }

}
