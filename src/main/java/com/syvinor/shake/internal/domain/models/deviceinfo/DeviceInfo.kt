/*
 * Every property is a getter that asks the system afresh on each read, so nothing is cached and
 * two reads can differ, for example battery, memory or network. Calls that can throw, such as
 * package and connectivity lookups, are wrapped in runCatching and fall back to an empty string,
 * an empty list or null. Memory and disk sizes are divided by MB, and status codes are turned into
 * fixed lowercase words.
 */
package com.syvinor.shake.internal.domain.models.deviceinfo

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.nfc.NfcAdapter
import android.os.BatteryManager
import android.os.Build
import android.os.Debug
import android.os.PowerManager
import android.os.StatFs
import androidx.core.content.pm.PackageInfoCompat
import com.syvinor.shake.internal.domain.models.Permission
import java.util.Locale
import java.util.TimeZone

/** The device data a report and the black box carry, read from the system when asked; the app version is its version name, the build version its version code. */
class DeviceInfo(context: Context) {
    /**
     * The application context is kept when there is one, so the instance does not hold on to an
     * activity; the given context is used only when that is null.
     */
    private val context: Context = context.applicationContext ?: context

    val device: String get() = "${Build.MANUFACTURER} ${Build.MODEL}"
    val oSVersion: String get() = Build.VERSION.RELEASE ?: ""
    /**
     * getLongVersionCode joins versionCode and versionCodeMajor into one long; any lookup failure
     * gives an empty string.
     */
    val buildVersion: String
        get() = runCatching { PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toString() }.getOrDefault("")
    val locale: String get() = Locale.getDefault().toString()
    val timeZone: String get() = TimeZone.getDefault().id
    val packageName: String get() = context.packageName

    val appVersion: String
        get() = runCatching {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            info.versionName ?: ""
        }.getOrDefault("")

    /**
     * registerReceiver with a null receiver returns the last sticky battery broadcast without
     * registering anything, and it is fetched again on every read of batteryLevel or
     * batteryStatus.
     */
    private val batteryIntent: Intent?
        get() = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    val batteryLevel: String
        get() {
            val intent = batteryIntent ?: return ""
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // The level is scaled to a percentage with integer division, e.g. level 45 of scale 50
            // gives 90; a missing extra (-1) or a zero scale gives an empty string instead of
            // dividing by zero.
            return if (level < 0 || scale <= 0) "" else (level * 100 / scale).toString()
        }

    val batteryStatus: String
        get() = when (batteryIntent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
            BatteryManager.BATTERY_STATUS_CHARGING -> "charging"
            BatteryManager.BATTERY_STATUS_FULL -> "full"
            // Discharging and not charging both map to unplugged; any other status, or no battery
            // broadcast at all, gives unknown.
            BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "unplugged"
            else -> "unknown"
        }

    val nfcStatus: String
        get() = when (NfcAdapter.getDefaultAdapter(context)?.isEnabled) {
            true -> "enabled"
            false -> "disabled"
            null -> "unavailable"
        }

    val fontScale: String get() = context.resources.configuration.fontScale.toString()

    /**
     * A fresh MemoryInfo is filled on each read, so the total and available figures used together
     * in usedMemory come from one snapshot.
     */
    private val memoryInfo: ActivityManager.MemoryInfo
        get() = ActivityManager.MemoryInfo().also {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
        }

    val availableMemory: String get() = (memoryInfo.totalMem / MB).toString()
    /**
     * Used memory is total minus available, in whole megabytes: 4,294,967,296 total and
     * 1,073,741,824 available give 3072.
     */
    val usedMemory: String get() = memoryInfo.let { it.totalMem - it.availMem }.div(MB).toString()
    /**
     * Debug.getPss reports kilobytes, so dividing by 1024 gives megabytes.
     */
    val appUsedMemory: String get() = (Debug.getPss() / 1024).toString()

    /**
     * StatFs is made for the app's files directory, so the disk figures describe the volume that
     * holds it.
     */
    private val statFs: StatFs get() = StatFs(context.filesDir.absolutePath)
    val availableDiskSpace: String get() = (statFs.totalBytes / MB).toString()
    val usedDiskSpace: String get() = statFs.let { it.totalBytes - it.availableBytes }.div(MB).toString()

    /**
     * Any orientation other than landscape, including undefined, is reported as portrait.
     */
    val orientation: String
        get() = if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"

    val density: String get() = context.resources.displayMetrics.densityDpi.toString()
    val screenWidth: Int get() = context.resources.displayMetrics.widthPixels
    val screenHeight: Int get() = context.resources.displayMetrics.heightPixels

    /**
     * Null when there is no active network or the lookup throws; networkType then reports none.
     */
    private val capabilities: NetworkCapabilities?
        get() = runCatching {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            manager.getNetworkCapabilities(manager.activeNetwork)
        }.getOrNull()

    val networkType: String
        get() {
            val caps = capabilities ?: return "none"
            // Transports are checked in this order, so a network that has both Wi-Fi and cellular
            // is reported as wifi.
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "other"
            }
        }

    /** Wi-Fi names need the location permission, which the SDK doesn't ask for: the type stands in. */
    val sSID: String get() = networkType

    val authentication: String
        get() = if ((context.getSystemService(Context.KEYGUARD_SERVICE) as android.app.KeyguardManager).isDeviceSecure) "secure" else "none"

    val permissions: List<Permission>
        get() = runCatching {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            // A package that requests no permissions gives a null array, handled as empty.
            val names = info.requestedPermissions ?: emptyArray()
            names.mapIndexed { i, name ->
                Permission(name).apply {
                    // The flags array runs parallel to the names; a missing array or index counts
                    // as flag 0, so not granted, and otherwise the REQUESTED_PERMISSION_GRANTED
                    // bit decides.
                    granted = (info.requestedPermissionsFlags?.getOrNull(i) ?: 0) and PackageInfo.REQUESTED_PERMISSION_GRANTED != 0
                }
            }
        }.getOrDefault(emptyList())

    val isPowerSaveModeEnabled: Boolean
        get() = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode
}

/** Memory and disk figures are whole megabytes, as the report's readers show them. */
private const val MB = 1024L * 1024
