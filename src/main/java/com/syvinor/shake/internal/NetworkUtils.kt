/*
 * Helpers for network state and HTTP plumbing. Connection checks read the active network from
 * ConnectivityManager. Headers that hold lists of values are flattened to comma-joined strings,
 * and files are wrapped as multipart form parts. getConnectionType passes getConnectivityCode's
 * result through unchanged for 0 to 2 and turns any other code into 3.
 */
package com.syvinor.shake.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * getConnectivityCode returns 3 for a network that is neither wifi nor mobile, so such a network
 * reports 3 here, distinct from disconnected.
 */
internal object NetworkUtils {

    // 0 = disconnected, 1 = wifi, 2 = mobile data, 3 = anything else
    @JvmStatic
    fun getConnectionType(context: Context): Int {
        val code = getConnectivityCode(context)
        return when (code) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 3
        }
    }

    @JvmStatic
    @Suppress("deprecation")
    fun isConnected(context: Context?): Boolean {
        // A null context reports disconnected instead of throwing.
        if (context == null) return false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = cm.activeNetworkInfo
        // Any active network counts as connected: wifi, mobile or another transport such as ethernet.
        return activeNetworkInfo != null
    }

    @JvmStatic
    fun registerConnectivityReceiver(context: Context) {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        val receiver: BroadcastReceiver = ConnectivityReceiver()
        // Each call registers a new ConnectivityReceiver for the connectivity-change broadcast.
        context.registerReceiver(receiver, filter)
    }

    @Suppress("deprecation")
    fun getConnectivityCode(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network returns 0 before any type check.
        val info = cm.activeNetworkInfo ?: return 0
        if (info.type == ConnectivityManager.TYPE_WIFI) {
            return 1
        } else if (info.type == ConnectivityManager.TYPE_MOBILE) {
            return 2
        }
        return 3
    }

    @JvmStatic
    fun flattenHeaders(headers: MutableMap<String, MutableList<String>>): MutableMap<String, String> {
        val formattedHeaders = HashMap<String, String>()
        for (key in headers.keys) {
            // Example: {Accept=[a, b], X=[]} becomes {Accept="a,b", X=""}; a null list also
            // becomes an empty string.
            formattedHeaders[key] = joinValues(headers[key])
        }

        return formattedHeaders
    }

    private fun joinValues(list: MutableList<String>?): String {
        // Returning early also keeps deleteCharAt below from running on an empty builder.
        if (list.isNullOrEmpty()) {
            return ""
        }

        val sb = StringBuilder()
        for (string in list) {
            sb.append(string)
            sb.append(',')
        }

        // Drops the comma left after the last value; no spaces are added between values.
        sb.deleteCharAt(sb.lastIndex)

        return sb.toString()
    }

    fun createFilePart(file: File): MultipartBody.Part {
        // An unknown MIME type falls back to the generic binary type; the part is always sent
        // under the form field name file.
        val mimeType = FileUtils.getMimeType(file) ?: "application/octet-stream"
        val fileName = file.name
        val body = file.asRequestBody(mimeType.toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("file", fileName, body)
    }
}
