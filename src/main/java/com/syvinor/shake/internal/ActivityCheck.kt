/*
 * Classifies activities by comparing their localClassName with the SDK's own screen classes. It
 * also opens a URL in an external viewer, with a toast as fallback, and checks whether a service
 * class appears among the running services. Every check is stateless and accepts a nullable
 * activity.
 */
package com.syvinor.shake.internal

import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.syvinor.shake.ui.ChatLauncherActivity
import com.syvinor.shake.ui.ShakeActivity
import com.syvinor.shake.ui.permissions.RequestPermissionActivity

internal object ActivityCheck {

    @JvmStatic
    fun isShakeActivity(activity: Activity?): Boolean {
        // A null activity gives null on the right side, so the comparison is false instead of
        // throwing.
        return ShakeActivity::class.java.name == activity?.localClassName
    }

    @JvmStatic
    fun isRequestPermissionActivity(activity: Activity?): Boolean {
        return RequestPermissionActivity::class.java.name == activity?.localClassName
    }

    @JvmStatic
    fun isChatLauncherActivity(activity: Activity?): Boolean {
        return ChatLauncherActivity::class.java.name == activity?.localClassName
    }

    @JvmStatic
    fun isNotSdkActivity(activity: Activity?): Boolean {
        return !isShakeActivity(activity)
                && !isChatLauncherActivity(activity)
                && !isRequestPermissionActivity(activity)
    }

    fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                " You don't have any browser to open the web page",
                Toast.LENGTH_LONG
            ).show()

            Logger2.logDebugWithThrowable("No browser installed on the device.", e)
        }
    }

    @JvmStatic
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getRunningServices(Integer.MAX_VALUE).forEach {
            if (serviceClass.name == it.service.className) {
                return true
            }
        }

        return false
    }
}
