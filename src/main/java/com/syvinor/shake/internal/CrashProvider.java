/*
 * Stores at most one fatal crash report at a time as the file report.object in the app-private
 * crash directory, and hands file paths in that directory to ReportStorage. A report saved at
 * crash time can be loaded later, and loading deletes the file. The directory also holds the
 * recording file video.mp4, and a separate preference records whether a video should be sent.
 * Failures are logged and turned into null or false results rather than thrown.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import com.syvinor.shake.internal.domain.models.ShakeReport;

import java.io.File;

public class CrashProvider {

    private final Context context;

    private final ReportStorage serializer;

    public CrashProvider(Context context, ReportStorage serializer) {
        this.context = context;
        this.serializer = serializer;
    }

    public void saveReport(ShakeReport report) {
        try {
            serializer.saveReport(report, getCrashDir());
        } catch (Exception e) {
            Logger2.logDebug("Failed to set crash report.");
        }
    }

    public void deleteCrashFile() {
        try {
            File crashFile = getCrashFile();
            if (crashFile.exists()) {
                crashFile.delete();
            }
        } catch (Exception error) {
            Logger2.logDebugWithThrowable("Failed to delete crash file", error);
        }
    }

    public File getRecordingFile() {
        try {
            return new File(getCrashDir(), "video.mp4");
        } catch (Exception error) {
            Logger2.logDebugWithThrowable("Failed to get recording file.", error);
            return null;
        }
    }

    /**
     * Context.getDir creates the directory if needed, so mkdirs is normally a no-op; if getDir
     * throws, null is returned.
     */
    public File getCrashDir() {
        File crashDir = null;
        try {
            crashDir = context.getDir("crash", Context.MODE_PRIVATE);
            crashDir.mkdirs();
        } catch (Exception error) {
            Logger2.logDebugWithThrowable("Failed to get crash dir.", error);
        }
        return crashDir;
    }

    public File getCrashFile() {
        try {
            return new File(getCrashDir(), "report.object");
        } catch (Exception error) {
            Logger2.logDebugWithThrowable("Failed to get crash file.", error);
            return null;
        }
    }

    /**
     * The file is deleted only after loadReport returns without throwing, so a failed load returns
     * null and leaves the file in place for another attempt.
     */
    public ShakeReport loadReport() {
        ShakeReport report = null;
        try {
            report = serializer.loadReport(getCrashFile());
            deleteCrashFile();
        } catch (Exception e) {
            Logger2.logDebug("Failed to set crash report.");
        }
        return report;
    }

    public boolean getSendVideo() {
        return PreferencesStore.getBoolean(context, "sendVideo");
    }

    /**
     * Any failure reading the file state is reported as no crash file.
     */
    public boolean hasCrashFile() {
        try {
            File crashFile = getCrashFile();
            return crashFile.exists();
        } catch (Exception error) {
            Logger2.logDebugWithThrowable("Failed to check crash presence.", error);
            return false;
        }
    }

    /**
     * Writes the same "sendVideo" preference key that getSendVideo reads.
     */
    public void setSendVideo(boolean sendVideo) {
        PreferencesStore.putBoolean(context, "sendVideo", sendVideo);
    }
}
