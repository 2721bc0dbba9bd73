/*
 * Builds a zipped crash report from two temporary cache files: a plain-text device summary made
 * from DeviceInfo and a copy of the SDK log file. createCrashReport first asks CrashReportFiles
 * for the destination file, then writes both temporary files, then zips them into it. The steps
 * must run in that order because the zip reads whatever the temporary files hold at that moment.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import com.syvinor.shake.internal.domain.models.Permission;
import com.syvinor.shake.internal.domain.models.deviceinfo.DeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class CrashReportWriter {

    private final Context context;
    private final DeviceInfo deviceInfo;

    public CrashReportWriter(Context context, DeviceInfo deviceInfo) {
        this.context = context;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Returns the zip file, or null when any step throws, so callers must handle null rather than
     * an exception.
     */
    public File createCrashReport(String crashException) {
        try {
            File crashReport = CrashReportFiles.createCrashReportFile(context, crashException);

            // Both temporary files use fixed names in the cache directory, so every report reuses
            // the same two paths.
            File logTmp = new File(context.getCacheDir(), "logs.txt");
            File infoTmp = new File(context.getCacheDir(), "info.txt");

            // writeDeviceInfo swallows its own errors, so a failed write does not stop the zip;
            // info.txt may then be empty or hold an older summary.
            writeDeviceInfo(infoTmp);
            writeLogs(logTmp);

            ZipUtils.zip(new String[]{
                            infoTmp.getAbsolutePath(),
                            logTmp.getAbsolutePath()},
                    crashReport.getAbsolutePath());

            return crashReport;
        } catch (Exception e) {
            Logger2.logDebug("Could not create internal crash report");
            return null;
        }
    }

    /**
     * Copies the log file returned by StorageDirProvider into the given cache file, with the third
     * argument of copyFile set to false.
     */
    private void writeLogs(File logFile) {
        File logDir = StorageDirProvider.getLogFile(context);
        FileUtils.copyFile(logDir, logFile, false);
    }

    /**
     * Any exception is ignored, so a failure leaves the destination partly written or untouched
     * and createCrashReport carries on.
     */
    private void writeDeviceInfo(File destination) {
        try {
            FileOutputStream outStream = new FileOutputStream(destination);
            OutputStreamWriter writer = new OutputStreamWriter(outStream);
            writer.append(buildDeviceInfoText());
            // Closing the writer flushes its buffered characters into the underlying stream before
            // that stream is closed.
            writer.close();
            outStream.flush();
            outStream.close();
        } catch (Exception ignored) {
            // Ignored
        }
    }

    /**
     * Produces one "Label: value" line per DeviceInfo field under a DEVICE INFO heading, with
     * memory and disk figures suffixed by MB, followed by a Permissions heading. For example, a
     * used-memory value of 512 yields the line "Used Memory: 512MB".
     */
    private StringBuilder buildDeviceInfoText() {
        StringBuilder info = new StringBuilder();
        info.append("DEVICE INFO");
        info.append("\n");
        info.append("Application ID: ").append(deviceInfo.getPackageName());
        info.append("\n");
        info.append("Device: ").append(deviceInfo.getDevice());
        info.append("\n");
        String locale = deviceInfo.getLocale();
        info.append("Locale: ").append(locale);
        info.append("\n");
        info.append("Network type: ").append(deviceInfo.getNetworkType());
        info.append("\n");
        info.append("Os Version: ").append(deviceInfo.getOSVersion());
        info.append("\n");
        info.append("Screen Width: ").append(deviceInfo.getScreenWidth());
        info.append("\n");
        info.append("Screen Height: ").append(deviceInfo.getScreenHeight());
        info.append("\n");
        info.append("Available Memory: ")
                .append(deviceInfo.getAvailableMemory())
                .append("MB");
        info.append("\n");
        info.append("Used Memory: ")
                .append(deviceInfo.getUsedMemory())
                .append("MB");
        info.append("\n");
        info.append("Available Disk Space: ")
                .append(deviceInfo.getAvailableDiskSpace())
                .append("MB");
        info.append("\n");
        info.append("Used Disk Space: ")
                .append(deviceInfo.getUsedDiskSpace())
                .append("MB");
        info.append("\n");
        info.append("Used App Memory: ")
                .append(deviceInfo.getAppUsedMemory())
                .append("MB");
        info.append("\n");
        info.append("Permissions: \n");

        // One line per permission, holding its name and state separated by a space; an empty
        // permission list leaves only the heading.
        for (Permission permission : deviceInfo.getPermissions()) {
            info.append(permission.getName()).append(" ").append(permission.getState());
            info.append("\n");
        }

        return info;
    }
}
