/*
 * Keeps a rolling one-minute record of device state for a black box report. While the feature flag
 * is on, refresh schedules two repeating tasks on a shared pool. Every 500 ms one task samples
 * used memory, app memory and disk, and every 2000 ms another samples battery, network and
 * orientation. Each sample is appended to a bounded list and the whole list is written back
 * through UsageStorage under its key, and the constructor loads the same keys, so history carries
 * across instances. snapshot copies each list and keeps entries within one minute of its newest
 * entry; refresh must be called again after the flag changes for sampling to start or stop.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import com.syvinor.shake.internal.domain.models.AppMemoryUsage;
import com.syvinor.shake.internal.domain.models.BatteryUsage;
import com.syvinor.shake.internal.domain.models.BlackBox;
import com.syvinor.shake.internal.domain.models.DiskUsage;
import com.syvinor.shake.internal.domain.models.MemoryUsage;
import com.syvinor.shake.internal.domain.models.NetworkUsage;
import com.syvinor.shake.internal.domain.models.Orientation;
import com.syvinor.shake.internal.domain.models.TimeOccurred;
import com.syvinor.shake.internal.domain.models.deviceinfo.DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BlackBoxRecorder {

    /**
     * Storage keys, one per list; the constructor loads and each record method saves under the
     * same key.
     */
    private static final String KEY_MEMORY_USAGES = "KEY_MEMORY_USAGES";
    private static final String KEY_APP_MEMORY_USAGES = "KEY_APP_MEMORY_USAGES";
    private static final String KEY_DISK_USAGES = "KEY_DISK_USAGES";
    private static final String KEY_BATTERY_USAGES = "KEY_BATTERY_USAGES";
    private static final String KEY_NETWORK_USAGES = "KEY_NETWORK_USAGES";
    private static final String KEY_ORIENTATIONS = "KEY_ORIENTATIONS";

    private final FeatureFlagProvider settings;
    private final Context context;

    /**
     * Runs the fast and slow sampling tasks, so the record methods run on pool threads while
     * snapshot reads from the caller's thread.
     */
    private final ScheduledThreadPoolExecutor scheduler;

    private final DeviceInfo deviceInfo;
    /**
     * Copy-on-write lists let sampling threads append and drop entries while snapshot and the save
     * calls copy them without locking; each list holds samples oldest first.
     */
    private final CopyOnWriteArrayList<MemoryUsage> memoryUsages;
    private final CopyOnWriteArrayList<AppMemoryUsage> appMemoryUsages;
    private final CopyOnWriteArrayList<DiskUsage> diskUsages;
    private final CopyOnWriteArrayList<BatteryUsage> batteryUsages;
    private final CopyOnWriteArrayList<NetworkUsage> networkUsages;
    private final CopyOnWriteArrayList<Orientation> orientations;

    /**
     * Handles of the scheduled tasks; null until first started, and kept after cancel so
     * startSampling can tell a cancelled task from a live one.
     */
    private ScheduledFuture fastSampleTask;
    private ScheduledFuture slowSampleTask;

    public BlackBoxRecorder(Context context, FeatureFlagProvider settings) {
        this.scheduler = new ScheduledThreadPoolExecutor(6);
        this.context = context;
        this.settings = settings;

        this.deviceInfo = new DeviceInfo(context);

        this.memoryUsages = UsageStorage.loadList(this.context, KEY_MEMORY_USAGES, MemoryUsage.class);
        this.appMemoryUsages = UsageStorage.loadList(this.context, KEY_APP_MEMORY_USAGES, AppMemoryUsage.class);
        this.diskUsages = UsageStorage.loadList(this.context, KEY_DISK_USAGES, DiskUsage.class);
        this.batteryUsages = UsageStorage.loadList(this.context, KEY_BATTERY_USAGES, BatteryUsage.class);
        this.networkUsages = UsageStorage.loadList(this.context, KEY_NETWORK_USAGES, NetworkUsage.class);
        this.orientations = UsageStorage.loadList(this.context, KEY_ORIENTATIONS, Orientation.class);
    }

    /**
     * Calling this repeatedly while enabled does not add duplicate tasks, because startSampling
     * only schedules when a handle is null or cancelled.
     */
    public void refresh() {
        if (settings.isBlackBoxEnabled()) {
            startSampling();
        } else {
            stopSampling();
        }
    }

    public BlackBox snapshot() {
        if (!settings.isBlackBoxEnabled()) {
            // Returns null rather than an empty BlackBox when the flag is off, even if stored
            // samples exist.
            return null;
        }

        List<MemoryUsage> memoryUsageList = recentEntries(memoryUsages);
        List<AppMemoryUsage> appMemoryUsagesList = recentEntries(appMemoryUsages);
        List<DiskUsage> diskUsagesList = recentEntries(diskUsages);
        List<BatteryUsage> batteryUsagesList = recentEntries(batteryUsages);
        List<NetworkUsage> networkUsagesList = recentEntries(networkUsages);
        List<Orientation> orientationsList = recentEntries(orientations);

        return new BlackBox(
                memoryUsageList,
                appMemoryUsagesList,
                diskUsagesList,
                batteryUsagesList,
                networkUsagesList,
                orientationsList);
    }

    private void startSampling() {
        if (fastSampleTask == null || fastSampleTask.isCancelled()) {
            scheduleFastSampling();
        }
        if (slowSampleTask == null || slowSampleTask.isCancelled()) {
            scheduleSlowSampling();
        }
    }

    /**
     * cancel(false) lets a sample already in progress finish, including its save, instead of
     * interrupting it.
     */
    private void stopSampling() {
        if (slowSampleTask != null && !slowSampleTask.isCancelled()) {
            slowSampleTask.cancel(false);
        }
        if (fastSampleTask != null && !fastSampleTask.isCancelled()) {
            fastSampleTask.cancel(false);
        }
    }

    private void scheduleFastSampling() {
        // An initial delay of 0 records a first sample at once; later runs follow every 500 ms,
        // and a run that overruns delays the next one rather than overlapping it.
        fastSampleTask = scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // One timestamp per tick, so the three samples taken together share the same time.
                String timeOccurred = DateUtils.now();
                BlackBoxRecorder.this.recordMemoryUsage(timeOccurred);
                BlackBoxRecorder.this.recordAppMemoryUsage(timeOccurred);
                BlackBoxRecorder.this.recordDiskUsage(timeOccurred);
            }
        }, 0, 500, TimeUnit.MILLISECONDS);
    }

    private void scheduleSlowSampling() {
        slowSampleTask = scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                String timeOccurred = DateUtils.now();
                BlackBoxRecorder.this.recordBatteryUsage(timeOccurred);
                BlackBoxRecorder.this.recordNetworkUsage(timeOccurred);
                BlackBoxRecorder.this.recordOrientation(timeOccurred);
            }
        }, 0, 2000, TimeUnit.MILLISECONDS);
    }

    private void recordMemoryUsage(String timeOccurred) {
        // Sample at 500ms for 60 seconds
        if (memoryUsages.size() >= 120) {
            // Drops the oldest sample before appending, which keeps the newest at the end, where
            // recentEntries takes its reference time.
            memoryUsages.remove(0);
        }

        MemoryUsage memoryUsage = new MemoryUsage(deviceInfo.getUsedMemory(), timeOccurred);
        memoryUsages.add(memoryUsage);

        // Every sample rewrites the whole stored list from a plain ArrayList copy, so each fast
        // list is saved twice a second.
        UsageStorage.saveList(context, new ArrayList<>(memoryUsages), KEY_MEMORY_USAGES);
    }

    private void recordAppMemoryUsage(String timeOccurred) {
        // Sample at 500ms for 60 seconds
        if (appMemoryUsages.size() >= 120) {
            appMemoryUsages.remove(0);
        }

        AppMemoryUsage appMemoryUsage = new AppMemoryUsage(deviceInfo.getAppUsedMemory(), timeOccurred);
        appMemoryUsages.add(appMemoryUsage);

        UsageStorage.saveList(context, new ArrayList<>(appMemoryUsages), KEY_APP_MEMORY_USAGES);
    }

    private void recordDiskUsage(String timeOccurred) {
        // Sample at 500ms for 60 seconds
        if (diskUsages.size() >= 120) {
            diskUsages.remove(0);
        }

        DiskUsage diskUsage = new DiskUsage(deviceInfo.getUsedDiskSpace(), timeOccurred);
        diskUsages.add(diskUsage);

        UsageStorage.saveList(context, new ArrayList<>(diskUsages), KEY_DISK_USAGES);
    }

    private void recordBatteryUsage(String timeOccurred) {
        // Sample at 2000ms for 60 seconds
        if (batteryUsages.size() >= 30) {
            batteryUsages.remove(0);
        }

        BatteryUsage batteryUsage = new BatteryUsage(
                deviceInfo.getBatteryStatus(),
                deviceInfo.getBatteryLevel(),
                timeOccurred);
        batteryUsages.add(batteryUsage);

        UsageStorage.saveList(context, new ArrayList<>(batteryUsages), KEY_BATTERY_USAGES);
    }

    private void recordNetworkUsage(String timeOccurred) {
        // Sample at 2000ms for 60 seconds
        if (networkUsages.size() >= 30) {
            networkUsages.remove(0);
        }

        NetworkUsage networkUsage = new NetworkUsage(
                deviceInfo.getNetworkType(),
                deviceInfo.getSSID(),
                timeOccurred);
        networkUsages.add(networkUsage);

        UsageStorage.saveList(context, new ArrayList<>(networkUsages), KEY_NETWORK_USAGES);
    }

    private void recordOrientation(String timeOccurred) {
        // Sample at 2000ms for 60 seconds
        if (orientations.size() >= 30) {
            orientations.remove(0);
        }

        Orientation orientation = new Orientation(deviceInfo.getOrientation(), timeOccurred);
        orientations.add(orientation);

        UsageStorage.saveList(context, new ArrayList<>(orientations), KEY_ORIENTATIONS);
    }

    private <T extends TimeOccurred> List<T> recentEntries(List<T> items) {
        // Copies first so the scan sees one fixed view while sampling threads keep appending.
        List<T> copy = new ArrayList<>(items);

        // Keep only entries within one minute of the reference entry's time
        List<T> filtered = new ArrayList<>();
        // An empty list yields an empty result without parsing any time.
        if (copy.isEmpty()) return filtered;
        // The reference is the last entry, the most recent sample, not the current clock, so after
        // sampling stops snapshot still returns the final stored minute. Example: a last entry at
        // 100000 ms gives a cutoff of 40000, so an entry at 40000 is kept and one at 39999 is
        // dropped.
        long referenceTime = DateUtils.parseToMillis(copy.get(copy.size() - 1).getTimeOccurred());
        long cutoff = referenceTime - TimeUnit.MINUTES.toMillis(1);

        for (T item : copy) {
            long time = DateUtils.parseToMillis(item.getTimeOccurred());
            if (time >= cutoff) {
                filtered.add(item);
            }
        }

        return filtered;
    }
}
