package com.syvinor.shake.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Sends the reports waiting on disk once the device is connected again.
 */
class ConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (NetworkUtils.isConnected(context)) ReportManager(context).syncReports()
    }
}
