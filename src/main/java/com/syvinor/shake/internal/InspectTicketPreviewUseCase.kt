/*
 * Reads fields from a ShakeReport and serializes them as pretty-printed Gson JSON, keyed by
 * localized labels. buildPreviewFields calls one helper per field. Each helper either fills a
 * string-resource placeholder or falls back to the shared "unknown" string when a nullable value
 * is absent. Because the fields go into a LinkedHashMap, the JSON keys appear in the same order as
 * the helper calls.
 */
package com.syvinor.shake.internal

import android.content.Context
import com.google.gson.GsonBuilder
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.internal.domain.models.deviceinfo.NetworkType
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Builds a pretty printed JSON string describing the ticket payload.
 */
internal class InspectTicketPreviewUseCase(
    private val context: Context,
    private val networkMapper: NetworkTypeMapper
) : UseCase<InspectTicketPreviewUseCase.Params, String>() {

    data class Params(
        val shakeReport: ShakeReport
    )

    fun execute(params: Params?): String {
        /**
         * Null params return an empty string before any resource lookup or Gson work.
         */
        val shakeReport = params?.shakeReport ?: return ""
        val previewValues = buildPreviewFields(shakeReport)
        val gson = GsonBuilder().setPrettyPrinting().create()
        return gson.toJson(previewValues)
    }

    private fun buildPreviewFields(shakeReport: ShakeReport): Map<String, String> {
        // Insertion order here fixes the JSON key order. If two labels resolve to the same text,
        // they collapse into one entry holding the later value.
        val previewMap = LinkedHashMap<String, String>()
        previewMap[context.getString(R.string.shake_sdk_inspect_ticket_os)] =
            describeOs(shakeReport)
        previewMap[context.getString(R.string.shake_sdk_inspect_ticket_app_version)] =
            buildAppVersion(shakeReport)
        previewMap[context.getString(R.string.shake_sdk_inspect_ticket_device)] =
            describeDevice(shakeReport)
        previewMap[context.getString(R.string.shake_sdk_inspect_ticket_locale)] =
            describeLocale(shakeReport)
        previewMap[context.getString(R.string.shake_sdk_inspect_ticket_used_memory)] =
            describeMemory(shakeReport)
        previewMap[context.getString(R.string.shake_sdk_inspect_ticket_used_storage)] =
            describeStorage(shakeReport)
        previewMap[context.getString(R.string.shake_sdk_inspect_ticket_resolution)] =
            describeResolution(shakeReport)
        previewMap[context.getString(R.string.shake_sdk_inspect_ticket_network)] =
            describeNetwork(shakeReport)
        previewMap[context.getString(R.string.shake_sdk_inspect_ticket_current_view)] =
            describeCurrentView(shakeReport)
        previewMap[context.getString(R.string.shake_sdk_inspect_ticket_granted_permissions)] =
            describePermissions(shakeReport)
        previewMap[context.getString(R.string.shake_sdk_inspect_ticket_shake_sdk_version)] =
            describeShakeAppVersion(shakeReport)
        return previewMap
    }

    private fun describeOs(shakeReport: ShakeReport): String {
        return context.getString(
            R.string.shake_sdk_inspect_ticket_os_placeholder,
            "Android",
            shakeReport.osVersion
        )
    }

    private fun buildAppVersion(shakeReport: ShakeReport): String {
        return context.getString(
            R.string.shake_sdk_inspect_ticket_app_version_placeholder,
            shakeReport.appVersion,
            shakeReport.buildVersion
        )
    }

    private fun describeDevice(shakeReport: ShakeReport): String {
        return shakeReport.device ?: context.getString(R.string.shake_sdk_inspect_ticket_unknown)
    }

    private fun describeLocale(shakeReport: ShakeReport): String {
        return if (shakeReport.locale != null) {
            // Converts an underscore-style locale to hyphens, so "en_US" becomes "en-US".
            shakeReport.locale!!.replace("_", "-")
        } else {
            context.getString(R.string.shake_sdk_inspect_ticket_unknown)
        }
    }

    private fun describeMemory(shakeReport: ShakeReport): String {
        // roundToInt rounds to the nearest whole percent: used 1536 of 4096 gives 0.375, which
        // becomes 37.5 and then 38. The raw used and available values are passed on as truncated
        // ints.
        val fraction = shakeReport.usedMemory!!.toDouble() / shakeReport.availableMemory!!.toDouble()
        val percentage = (fraction * 100).roundToInt()
        return context.getString(
            R.string.shake_sdk_inspect_ticket_used_memory_placeholder,
            percentage,
            shakeReport.usedMemory!!.toDouble().toInt(),
            shakeReport.availableMemory!!.toDouble().toInt()
        )
    }

    private fun describeStorage(shakeReport: ShakeReport): String {
        // This percentage is truncated, not rounded: 100 used of 300 gives 33.33, which becomes
        // 33. Both sizes are then divided by 1024 as floats, so 2560 becomes 2.5.
        val percentage =
            (shakeReport.usedDiskSpace!!.toDouble() / shakeReport.availableDiskSpace!!.toDouble() * 100).toInt()
        val usedStorageGB = shakeReport.usedDiskSpace!!.toFloat() / 1024f
        val availableStorageGB = shakeReport.availableDiskSpace!!.toFloat() / 1024f
        return context.getString(
            R.string.shake_sdk_inspect_ticket_used_storage_placeholder,
            percentage,
            usedStorageGB,
            availableStorageGB
        )
    }

    private fun describeResolution(shakeReport: ShakeReport): String {
        return context.getString(
            R.string.shake_sdk_inspect_ticket_resolution_placeholder,
            shakeReport.screenHeight,
            shakeReport.screenWidth
        )
    }

    private fun describeNetwork(shakeReport: ShakeReport): String {
        // The branches are checked in order. Any network type the mapper returns a non-null
        // cellular value for shows as cellular. Otherwise, a lowercase match with WIFI's value
        // shows Wi-Fi. A null type or any other value falls through to offline.
        return when {
            networkMapper.mapToCellularType(shakeReport.networkType) != null -> {
                context.getString(R.string.shake_sdk_inspect_ticket_network_cellular_placeholder)
            }

            shakeReport.networkType?.lowercase() == NetworkType.WIFI.value -> {
                context.getString(R.string.shake_sdk_inspect_ticket_network_wifi_placeholder)
            }

            else -> {
                context.getString(R.string.shake_sdk_inspect_ticket_network_offline)
            }
        }
    }

    private fun describeCurrentView(shakeReport: ShakeReport): String {
        return shakeReport.currentView ?: context.getString(R.string.shake_sdk_inspect_ticket_unknown)
    }

    private fun describePermissions(shakeReport: ShakeReport): String {
        // Keeps only granted permissions and joins their labels with ", ". Only the first
        // character of the whole string is titlecased, so labels "camera" and "location" become
        // "Camera, location". A null or empty list yields an empty string.
        return shakeReport.permissions.orEmpty()
            .filter { it.isGranted }
            .joinToString(separator = ", ") { permission ->
                PermissionUtils2.permissionToLabel(permission.name)
            }
            .replaceFirstChar { char ->
                if (char.isLowerCase()) char.titlecase(Locale.ROOT) else char.toString()
            }
    }

    private fun describeShakeAppVersion(shakeReport: ShakeReport): String {
        return shakeReport.shakeAppVersion
            ?: context.getString(R.string.shake_sdk_inspect_ticket_unknown)
    }
}
