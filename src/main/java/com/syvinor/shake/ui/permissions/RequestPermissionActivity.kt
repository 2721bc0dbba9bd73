package com.syvinor.shake.ui.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.syvinor.shake.internal.PermissionUtils2

/**
 * Asks the system for the one permission it is started with, records in PermissionUtils2 that the
 * request was answered, and closes.
 */
class RequestPermissionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissionId = intent.getStringExtra(EXTRA_PERMISSION_ID)
        if (permissionId == null) {
            finish()
            return
        }
        // After a recreation the system dialog is still showing; asking again would stack a second one.
        if (savedInstanceState == null) {
            requestPermissions(arrayOf(permissionId), REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissions.forEach { PermissionUtils2.setRequestStatus(it, REQUESTED_ANSWERED) }
        finish()
    }

    companion object {
        private const val EXTRA_PERMISSION_ID = "permission_id"
        private const val REQUEST_CODE = 1
        private const val REQUESTED_ANSWERED = "PERMISSION_REQUESTED_ANSWERED"

        @JvmStatic
        fun createIntent(context: Context, permissionId: String): Intent =
            Intent(context, RequestPermissionActivity::class.java).apply {
                putExtra(EXTRA_PERMISSION_ID, permissionId)
                // Started from the application context when no activity is at hand.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}
