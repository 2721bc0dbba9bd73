package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose
import java.io.Serializable

/** The device's last minute of samples, sent with a report. */
class BlackBox(
    @Expose val memoryUsages: List<MemoryUsage>,
    @Expose val appMemoryUsages: List<AppMemoryUsage>,
    @Expose val diskUsages: List<DiskUsage>,
    @Expose val batteryUsages: List<BatteryUsage>,
    @Expose val networkUsages: List<NetworkUsage>,
    @Expose val orientations: List<Orientation>,
) : Serializable
