/*
 * Stores reports as serialized objects, each in its own timestamped directory under a private
 * reports directory, and uploads them through ReportApi. uploadReport sends the screenshot, the
 * video and the attached files first, writing the partly updated report back whenever a step
 * fails. It then saves the report itself and deletes its directory on success. SendReportTask,
 * SyncTicketsTask and RetryUploadTask run uploads off the main thread, and a failure while the
 * network is connected goes to scheduleRetry. scheduleRetry starts a RetryWorkerThread that posts
 * RetryDelayRunnable, which posts RetryRunnable on the shared handler, which then starts a
 * RetryUploadTask.
 */
package com.syvinor.shake.internal;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvinor.shake.internal.domain.models.RemoteShakeFile;
import com.syvinor.shake.internal.domain.models.RemoteUrl;
import com.syvinor.shake.internal.domain.models.ShakeReport;
import com.syvinor.shake.report.ShakeFile;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ReportManager {

    public static ReportSyncState reportManager;

    /** The attachment store Shake.start shares with the report screens. */
    public static ReportAttachmentStore attachmentStore;

    /**
     * Maps a report file's absolute path to the delay in seconds that its last retry used; it is
     * written from tasks and read in scheduleRetry, hence the synchronized wrapper.
     */
    private static final Map<String, Long> retryCounts =
            Collections.synchronizedMap(new HashMap<String, Long>());

    /**
     * Created with no Looper argument, so it binds to the thread that initialises this class.
     * Delayed retries wait here, and cancelPendingUploads clears them all at once.
     */
    private static final Handler handler = new Handler();

    private static final ReportStorage reportStorage = new ReportStorage();

    /**
     * Each scheduleRetry call replaces this with a fresh thread, so quit reaches only the most
     * recently started one.
     */
    private static volatile RetryWorkerThread retryThread;

    private final Context context;

    public ReportManager(Context context) {
        this.context = context;
    }

    public static RetryWorkerThread getRetryThread() {
        return retryThread;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static ReportStorage getReportStorage() {
        return reportStorage;
    }

    public static Map getRetryCounts() {
        return retryCounts;
    }

    /**
     * Synchronized on ReportManager.class, the same lock cancelPendingUploads takes before
     * quitting the thread.
     */
    private static synchronized void scheduleRetry(File reportFile) {
        String path = reportFile.getAbsolutePath();

        Long retryCount = retryCounts.get(path);

        if (retryCount == null) {
            retryCount = 5L;
        }

        // Example: with no stored entry the delay is 10 seconds; after that retry fails,
        // RetryUploadTask stores 10, so the next delay is 20 seconds, then 40, doubling on each
        // failure.
        long retryDelay = retryCount * 2L;

        retryThread = new RetryWorkerThread("RetryWorkerThread");
        Runnable retryDelayRunnable = new RetryDelayRunnable(retryDelay, path);

        // The thread must be started first, because HandlerThread.getLooper returns null for a
        // thread that is not alive.
        retryThread.start();
        retryThread.handler = new Handler(retryThread.getLooper());
        retryThread.handler.post(retryDelayRunnable);
    }


    public void syncReports() {
        // Pending retries are dropped first so that the sync task's uploads are not followed by
        // stale retries of the same reports.
        cancelPendingUploads(context);
        new SyncTicketsTask(context).execute();
    }

    // Synchronous
    public void saveReport(ShakeReport report) {
        // Every call writes into a newly created directory, so saving the same report twice leaves
        // two pending copies.
        File reportDir = getReportDir(context);
        reportStorage.saveReport(report, reportDir);
    }

    /**
     * Reads report.object from every entry in the reports directory; entries that fail to load,
     * including stray files, are skipped.
     */
    public List<ShakeReport> getPendingReports() {
        List<ShakeReport> reportList = new ArrayList<>();
        File reportsDir = getReportsDir(context);
        File[] files = reportsDir.listFiles();
        if (files == null) {
            return reportList;
        }
        for (File file : files) {
            File reportFile = new File(file, "report.object");
            ShakeReport report = reportStorage.loadReport(reportFile);
            if (report != null) {
                reportList.add(report);
            }
        }

        return reportList;
    }

    /**
     * Despite the getter name, every call creates a new directory rather than returning an
     * existing one.
     */
    public static File getReportDir(Context context) {
        return createReportDir(context);
    }

    public static void retryLater(File reportFile) {
        scheduleRetry(reportFile);
    }


    private static File createReportDir(Context context) {
        File reportsDir = getReportsDir(context);
        // The name comes from the current time in milliseconds, so two calls within the same
        // millisecond share one directory.
        String reportDirName = "report" + FileUtils.currentTimeMillis();
        File reportDir = new File(reportsDir, reportDirName);
        reportDir.mkdirs();
        return reportDir;
    }


    /**
     * Counts every entry in the reports directory, whether or not it holds a loadable report.
     */
    private static int countReportDirs(Context context) {
        if (context == null) {
            return 0;
        }

        File reportsDir = getReportsDir(context);
        File[] files = reportsDir.listFiles();
        if (files != null) {
            return files.length;
        }
        return 0;
    }

    public static int getPendingReportCount(Context context) {
        return countReportDirs(context);
    }

    public static File getReportsDir(Context context) {
        // getDir returns a private application directory, creating it if needed.
        File reportsDir = context.getDir("reports", Context.MODE_PRIVATE);
        reportsDir.mkdirs();
        return reportsDir;
    }

    private void cancelPendingUploads(Context context) {
        int reportHandlerCount = getPendingReportCount(context);
        // With no pending entries nothing is cancelled, even if a retry is still waiting.
        if (reportHandlerCount > 0) {
            String logMessage = "Stopping all pending report upload tasks " +
                    "and resetting retries count.";
            Logger2.logDebug(logMessage);
            // A null token removes every callback and message on the handler, which includes any
            // RetryRunnable still waiting out its delay.
            handler.removeCallbacksAndMessages(null);
            synchronized (ReportManager.class) {
                if (retryThread != null) {
                    retryThread.quit();
                }
            }
            retryCounts.clear();
        }
    }

    public void sendReport(ShakeReport report, ReportUploadListener listener) {
        // Uses the Application from SettingsStore, not the context this instance was built with.
        Application app = SettingsStore.getApplication();
        new SendReportTask(app, report, listener).execute();
    }

    /**
     * The result is successful whenever the report leaves the queue: after an upload, after a 403
     * or 413 on save, or when the file cannot be loaded. It fails when the files stay on disk for
     * another attempt. The screenshot, video and file uploads each follow the same rule: on
     * success the local reference is cleared and the returned URL is stored, which is null when
     * the body is empty. A 413 drops the attachment without a remote copy, and any other status
     * rewrites the report and stops.
     */
    private static ReportUploadResult uploadReport(File reportFile) {
        ShakeReport report = reportStorage.loadReport(reportFile);
        if (report == null) {
            FileUtils.deleteFile(reportFile.getParentFile(), false);
            return new ReportUploadResult(true, "");
        }

        ReportApi reportApi = ShakeSdk.getReportApi();
        // Without a report API it fails and leaves the files as they are.
        if (reportApi == null) {
            return new ReportUploadResult(false, "");
        }

        try {
            // An empty or null path means the screenshot was already handled or never set, so a
            // retried report skips it.
            if (!TextUtils.isEmpty(report.getLocalScreenshot())) {
                retrofit2.Response res = reportApi.uploadReportFile(
                        new File(report.getLocalScreenshot())
                ).execute();

                Response response = res.raw();

                if (response.isSuccessful()) {
                    String url = null;
                    if (res.body() != null) {
                        url = ((RemoteUrl) res.body()).getUrl();
                    }
                    report.setLocalScreenshot("");
                    report.setRemoteScreenshot(url);
                } else if (response.code() == 413) {
                    // 413 drops the oversized screenshot but lets the rest of the report continue.
                    report.setLocalScreenshot("");
                } else {
                    requeueReport(reportFile, report);
                    return new ReportUploadResult(false, "");
                }
            }

            if (!TextUtils.isEmpty(report.getLocalVideo())) {
                retrofit2.Response res = reportApi.uploadReportFile(
                        new File(report.getLocalVideo())
                ).execute();

                Response response = res.raw();

                if (response.isSuccessful()) {
                    String url = null;
                    if (res.body() != null) {
                        url = ((RemoteUrl) res.body()).getUrl();
                    }
                    report.setLocalVideo("");
                    report.setRemoteVideo(url);
                } else if (response.code() == 413) {
                    report.setLocalVideo("");
                } else {
                    requeueReport(reportFile, report);
                    return new ReportUploadResult(false, "");
                }
            }

            // Both iterators start at index 0, so each add below inserts a new remote entry ahead
            // of the existing ones in upload order. For example, remote list [A] plus uploads x
            // and y gives [X, Y, A].
            ListIterator<ShakeFile> localFileIt = report.getLocalFiles().listIterator();
            ListIterator<RemoteShakeFile> remoteFileIt = report.getRemoteFiles().listIterator();
            while (localFileIt.hasNext()) {
                retrofit2.Response res = reportApi.uploadReportFile(
                        localFileIt.next().getFile()
                ).execute();

                Response response = res.raw();

                if (response.isSuccessful()) {
                    String url = null;
                    if (res.body() != null) {
                        url = ((RemoteUrl) res.body()).getUrl();
                    }
                    localFileIt.remove();
                    remoteFileIt.add(new RemoteShakeFile(url));
                } else if (response.code() == 413) {
                    localFileIt.remove();
                } else {
                    requeueReport(reportFile, report);
                    return new ReportUploadResult(false, "");
                }
            }

            retrofit2.Call cresponse = reportApi.saveReport(report);
            // A null call fails without rewriting anything, leaving the report as it is on disk.
            if (cresponse == null) {
                return new ReportUploadResult(false, "");
            }

            retrofit2.Response res = cresponse.execute();
            Response response = res.raw();

            // On success the whole report directory is removed and a ticket fetch is started, if a
            // use case is available, before the id is parsed.
            if (response.isSuccessful()) {
                FileUtils.deleteFile(reportFile.getParentFile(), false);

                FetchTicketsUseCase fetchTickets = ShakeSdk.getFetchTicketsUseCase();
                if (fetchTickets != null) {
                    fetchTickets.start(null);
                }

                String id = parseReportId(res);

                return new ReportUploadResult(true, id);
            } else if (response.code() == 403) {
                // 403 counts as success: the account is marked archived and the report is
                // discarded instead of retried.
                archiveReport(reportFile);
                return new ReportUploadResult(true, "");
            } else if (response.code() == 413) {
                // 413 on the report itself discards the whole directory, since a retry would hit
                // the same limit.
                deleteReportFiles(reportFile);
                return new ReportUploadResult(true, "");
            } else {
                requeueReport(reportFile, report);
                return new ReportUploadResult(false, "");
            }

        } catch (Exception e) {
            // Network or parse failures also rewrite the report, so progress made before the
            // exception survives.
            requeueReport(reportFile, report);
            return new ReportUploadResult(false, "");
        }
    }

    /**
     * Reads the response body as a JSON object and returns its id field; a missing body, bad JSON
     * or a missing field all yield an empty string.
     */
    private static String parseReportId(retrofit2.Response res) {
        try {
            if (res.body() != null) {
                return new JSONObject(((ResponseBody) res.body()).string()).optString("id", "");
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Deleting and then saving into the same directory replaces the stored object with the updated
     * report, so cleared local paths and stored remote URLs carry over to the next attempt.
     */
    private static void requeueReport(File reportFile, ShakeReport report) {
        File reportDir = reportFile.getParentFile();
        // Delete old report file
        reportFile.delete();
        reportStorage.saveReport(report, reportDir);
    }

    private static void archiveReport(File reportFile) {
        // The archived flag is set both in memory and in the is_archived preference.
        SettingsStore.setArchived(true);
        PreferencesStore.putBoolean(SettingsStore.getApplication(), "is_archived", true);
        FileUtils.deleteFile(reportFile.getParentFile(), false);
    }

    private static void deleteReportFiles(File reportFile) {
        FileUtils.deleteFile(reportFile.getParentFile(), false);
    }

    public static ReportUploadResult uploadReportFile(File reportFile) {
        return uploadReport(reportFile);
    }

    /**
     * The handler field is assigned only after start, in scheduleRetry, and stays null until then.
     */
    public static final class RetryWorkerThread extends HandlerThread {
        public Handler handler;

        public RetryWorkerThread(String name) {
            super(name);
        }
    }

    /**
     * Holds the Application weakly; doInBackground saves the report into a new directory and
     * uploads it. A failure while offline schedules no retry, so the files wait for the next
     * syncReports.
     */
    public static final class SendReportTask extends AsyncTask<Void, Void,
            ReportUploadResult> {
        public final WeakReference<Context> contextRef;
        public final ShakeReport report;
        public final ReportUploadListener callback;

        public SendReportTask(Application context, ShakeReport report, ReportUploadListener callback) {
            this.contextRef = new WeakReference<Context>(context);
            this.report = report;
            this.callback = callback;
        }

        @Override
        public final ReportUploadResult doInBackground(Void... args) {
            Context context = this.contextRef.get();

            Logger2.logInfo("Sending report...");
            Logger2.logDebug(this.report.toString());

            if (this.contextRef.get() == null) {
                return new ReportUploadResult(false, "");
            } else {
                File reportDir = ReportManager.getReportDir(context);
                File file = ReportManager.getReportStorage().saveReport(this.report, reportDir);

                ReportUploadResult result = ReportManager.uploadReportFile(file);
                // Retries are scheduled only while connected; the directory is left on disk either
                // way when the upload fails.
                if (!result.isSuccessful() && NetworkUtils.isConnected(context)) {
                    ReportManager.retryLater(file);
                }

                return result;
            }
        }

        @Override
        public final void onPostExecute(ReportUploadResult reportUploadResult) {
            // Runs on the main thread after doInBackground returns, so the listener callbacks run
            // there too.
            super.onPostExecute(reportUploadResult);

            // ReportManager.reportManager is told only when one is set; nothing in the program sets
            // one, and a report sent must not end in a crash.
            if (ReportManager.reportManager != null)
            ReportManager.reportManager.resetState();

            if (reportUploadResult.isSuccessful()) {
                Logger2.logInfo("Report uploaded successfully.");
                if (this.callback != null) {
                    this.callback.onSuccess(reportUploadResult.getId());
                }
            } else {
                if (this.callback != null) {
                    this.callback.onFailure();
                }
                Logger2.logInfo("Failed uploading report.");
            }

        }
    }

    /**
     * Uploads every report directory that holds a report.object, one after another on the
     * background thread, scheduling a retry for each one that fails while the network is
     * connected.
     */
    public static final class SyncTicketsTask extends AsyncTask<Void, Void, Void> {
        public final WeakReference<Context> contextRef;

        public SyncTicketsTask(Context context) {
            this.contextRef = new WeakReference<Context>(context);
        }

        @Override
        public final Void doInBackground(Void... params) {
            Logger2.logDebug("Syncing tickets...");
            Context context;
            if ((context = this.contextRef.get()) != null) {
                String logMessage = "Pending reports: " +
                        ReportManager.getPendingReportCount(context);
                Logger2.logDebug(logMessage);
                File reportsDir = ReportManager.getReportsDir(context);
                File[] files = reportsDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        File reportFile = new File(file, "report.object");
                        if (reportFile.exists()) {
                            ReportUploadResult result = ReportManager.uploadReportFile(reportFile);
                            // Called after each upload, not once at the end, so the state resets
                            // as soon as any report finishes.
                            if (ReportManager.reportManager != null)
                            ReportManager.reportManager.resetState();

                            if (!result.isSuccessful() && NetworkUtils.isConnected(context)) {
                                Logger2.logInfo("Failed uploading report.");
                                ReportManager.retryLater(reportFile);
                            }

                            if (result.isSuccessful()) {
                                Logger2.logInfo("Report uploaded successfully.");
                            }
                        }
                    }
                }
            }

            Logger2.logDebug("Tickets synced.");
            return null;
        }
    }

    /**
     * Performs one retry for the report at path; delay is the wait this retry used and becomes the
     * base for the next one.
     */
    public static final class RetryUploadTask extends AsyncTask<Void, Void, ReportUploadResult> {
        public final String path;
        public final Long delay;

        public RetryUploadTask(String path, Long delay) {
            this.path = path;
            this.delay = delay;
        }

        @Override
        public final ReportUploadResult doInBackground(Void... params) {
            Logger2.logInfo("Retrying sending report...");
            return ReportManager.uploadReportFile(new File(this.path));
        }

        @Override
        public final void onPostExecute(ReportUploadResult reportUploadResult) {
            // Runs on the main thread once the upload attempt has finished.
            super.onPostExecute(reportUploadResult);

            if (ReportManager.reportManager != null)
            ReportManager.reportManager.resetState();

            if (reportUploadResult.isSuccessful()) {
                Logger2.logInfo("Report uploaded successfully.");

                // Success removes the entry, so a later failure of the same path starts again at
                // 10 seconds.
                ReportManager.getRetryCounts().remove(path);
            } else {
                Logger2.logInfo("Failed uploading report.");

                // Storing this delay makes scheduleRetry double it; for example, 20 becomes 40
                // seconds.
                ReportManager.getRetryCounts().put(path, delay);
                ReportManager.retryLater(new File(path));
            }
        }
    }
}
