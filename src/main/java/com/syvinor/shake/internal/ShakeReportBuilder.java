/*
 * Assembles a ShakeReport from device info, SDK version, global metadata, a black box snapshot,
 * configured tags, optional activity history, filtered attached files, the current view and the
 * user id. The with* methods set four per-report values that stay in the builder after build, so a
 * reused builder inherits any value that is not set again. Callers must set the type before build.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.ShakeInfo;
import com.syvinor.shake.internal.domain.models.ShakeReport;
import com.syvinor.shake.internal.domain.models.deviceinfo.DeviceInfo;
import com.syvinor.shake.report.ReportType;
import com.syvinor.shake.report.ShakeFile;
import com.syvinor.shake.report.ShakeReportData;

import java.util.ArrayList;
import java.util.List;

public class ShakeReportBuilder {

    private final FeatureFlagProvider settings;

    private final ShakeInfo shakeInfo;

    private final DeviceInfo deviceInfo;

    private final BlackBoxRecorder blackBoxRecorder;

    private final ActivityHistoryBuilder activityHistory;

    private final ScreenProvider viewTracker;

    private final ShakeFileFilter fileFilter;

    private final UserRepository userProvider;

    /**
     * Must be non-null when build runs, since build calls type.getValue().
     */
    private ReportType type;

    private List threads;

    private String clusterId;

    private ShakeReportData reportData;

    public ShakeReportBuilder(FeatureFlagProvider settings,
                              ShakeInfo shakeInfo,
                              DeviceInfo deviceInfo,
                              BlackBoxRecorder blackBoxRecorder,
                              ActivityHistoryBuilder activityHistory,
                              ScreenProvider viewTracker,
                              ShakeFileFilter fileFilter,
                              UserRepository userProvider) {
        this.settings = settings;
        this.shakeInfo = shakeInfo;
        this.deviceInfo = deviceInfo;
        this.blackBoxRecorder = blackBoxRecorder;
        this.activityHistory = activityHistory;
        this.viewTracker = viewTracker;
        this.fileFilter = fileFilter;
        this.userProvider = userProvider;
    }

    /**
     * Each with* method returns this so the calls can be chained.
     */
    public ShakeReportBuilder withType(ReportType type) {
        this.type = type;
        return this;
    }

    public ShakeReportBuilder withThreads(List threads) {
        this.threads = threads;
        return this;
    }

    public ShakeReportBuilder withClusterId(String clusterId) {
        this.clusterId = clusterId;
        return this;
    }

    public ShakeReportBuilder withReportData(ShakeReportData reportData) {
        this.reportData = reportData;
        return this;
    }

    /**
     * Device fields are read from DeviceInfo on every build, so each report shows the device state
     * at build time.
     */
    public ShakeReport build() {
        ShakeReport report = new ShakeReport();

        // Fill with device info
        report.setReportType(type.getValue());
        report.setDevice(deviceInfo.getDevice());
        report.setOsVersion(deviceInfo.getOSVersion());
        report.setBuildVersion(deviceInfo.getBuildVersion());
        report.setLocale(deviceInfo.getLocale());
        report.setTimezone(deviceInfo.getTimeZone());
        report.setAppVersion(deviceInfo.getAppVersion());
        report.setBatteryLevel(deviceInfo.getBatteryLevel());
        report.setBatteryStatus(deviceInfo.getBatteryStatus());
        report.setNfcStatus(deviceInfo.getNfcStatus());
        report.setFontScale(deviceInfo.getFontScale());
        report.setAvailableMemory(deviceInfo.getAvailableMemory());
        report.setUsedMemory(deviceInfo.getUsedMemory());
        report.setUsedAppMemory(deviceInfo.getAppUsedMemory());
        report.setUsedDiskSpace(deviceInfo.getUsedDiskSpace());
        report.setAvailableDiskSpace(deviceInfo.getAvailableDiskSpace());
        report.setOrientation(deviceInfo.getOrientation());
        report.setDensity(deviceInfo.getDensity());
        report.setScreenWidth(deviceInfo.getScreenWidth());
        report.setScreenHeight(deviceInfo.getScreenHeight());
        report.setNetworkName(deviceInfo.getSSID());
        report.setNetworkType(deviceInfo.getNetworkType());
        report.setAuthentication(deviceInfo.getAuthentication());
        report.setPermissions(deviceInfo.getPermissions());
        report.setLowPowerModeEnabled(deviceInfo.isPowerSaveModeEnabled());

        // Fill with report info
        report.setIssueReportedTime(DateUtils.now());
        report.setShakeAppVersion(shakeInfo.getVersionName());
        // Receives the shared map from MetadataStore.getMetadata itself.
        report.setMetadata(MetadataStore.getMetadata());
        report.setThreads(threads);
        report.setClusterId(clusterId);

        // Fill with black box info
        report.setBlackBox(blackBoxRecorder.snapshot());

        // Fill with tags
        final List<String> tags = SettingsStore.getReportConfiguration().getTags();
        // A null tag list from the report configuration becomes an empty list, and the tags are
        // always copied into a new list.
        final List<String> results = (tags == null) ? new ArrayList<String>() : tags;
        report.setTags(new ArrayList<>(results));

        // Fill with activity history
        if (settings.isActivityHistoryEnabled()) {
            report.setActivityHistory(activityHistory.buildActivityHistory());
        }

        // Fill with report data
        if (reportData != null) {
            List<ShakeFile> files = reportData.attachedFiles();
            if (files != null) {
                report.setLocalFiles(fileFilter.filterFiles(files));
            }
        }

        // Fill with current view
        String viewName = viewTracker.getCurrentView();
        // A null or empty view name leaves the current view unset.
        if (!StringUtils2.isNullOrEmpty(viewName)) {
            report.setCurrentView(viewName);
        }

        // Fill with user id
        if (userProvider.getUser() != null) {
            String userId = userProvider.getUser().getUserId();
            if (!StringUtils2.isNullOrEmpty(userId)) {
                report.setUserId(userId);
            } else {
                report.setUserId(null);
            }
        }

        return report;
    }
}
