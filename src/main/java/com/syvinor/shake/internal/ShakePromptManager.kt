/*
 * Ties the SDK's prompts and invocation switching to the activity lifecycle. attachToActivity
 * hands the activity to the ShakeModule and, when the overlay flag is on, registers a draw
 * listener on the content view. Each completed draw may request storage permission and show the
 * one-time intro dialog. It then enables or disables invocation and moves the module to stopped,
 * foreground or background. The ticket and intro dialogs are kept in fields so that dismissDialogs
 * and the ticket timeout can close them later.
 */
package com.syvinor.shake.internal

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import com.syvinor.shake.R
import com.syvinor.shake.Shake
import java.lang.ref.WeakReference

internal class ShakePromptManager(
    private val featureFlags: FeatureFlagProvider,
    private val invocationData: ShakeInvocationData,
    private val invokeManager: ShakeModule
) {
    /**
     * Replaced on each showTicketSubmittedDialog call and read again by the two-second timeout and
     * by dismissDialogs.
     */
    private var ticketDialog: BottomSheet? = null
    private var introDialog: BottomSheet? = null
    /**
     * Read on each completed draw; when it reports a dialog showing, invocation is turned off. A
     * null value skips that check.
     */
    var invocationState: CrashHandler? = null

    /**
     * All four conditions must hold: the prompt flag, the intro setting, no stored
     * "is_prompt_shown" of true (a missing value counts as not shown), and at least one invocation
     * method enabled. The last condition means buildIntroDialog never gets an empty option list
     * from this path.
     */
    private fun shouldShowPrompt(activity: Activity): Boolean {
        return featureFlags.isPromptEnabled() &&
            SettingsStore.isIntroEnabled() &&
            PreferencesStore.getBoolean(activity, "is_prompt_shown") != true &&
            (
                Shake.getReportConfiguration().isInvokeShakeOnShakeDeviceEvent || Shake.getReportConfiguration().isShowFloatingReportButton
                    || Shake.getReportConfiguration().isInvokeShakeOnScreenshot || Shake.getReportConfiguration().isInvokeShakeOnRightEdgePan
                )
    }

    fun attachToActivity(activity: Activity) {
        // Runs before the overlay check, so the module receives the activity even when the overlay
        // flag is off.
        invokeManager.attachActivity(WeakReference(activity))

        if (!featureFlags.isOverlayEnabled()) {
            return
        }

        val rootView = activity.findViewById<View>(android.R.id.content)
        rootView?.run {
            ShakeViewObserver.create(
                this,
                listener = object : ShakeViewObserver.ViewListener {
                    override fun onFirstDraw() {}

                    // The steps run in order, and the three early returns below skip the final
                    // choice between foreground and background.
                    override fun onDrawCompleted() {
                        if (Shake.getReportConfiguration().isInvokeShakeOnScreenshot)
                            requestStoragePermission(activity)

                        if (shouldShowPrompt(activity)) {
                            // Stored before the dialog is built, so later draws see the flag and
                            // do not show the intro again.
                            PreferencesStore.putBoolean(activity, "is_prompt_shown", true)
                            buildIntroDialog(activity)
                        }

                        // For the SDK's own activity, invocation is enabled and the module is
                        // stopped. In the next two early cases it is disabled and stopped instead.
                        if (ActivityCheck.isShakeActivity(activity)) {
                            SettingsStore.setInvocationEnabled(true)
                            invokeManager.onStopped()
                            return
                        }

                        if (invocationState?.isDialogShowing() == true) {
                            SettingsStore.setInvocationEnabled(false)
                            invokeManager.onStopped()
                            return
                        }

                        if (!ActivityCheck.isNotSdkActivity(activity)) {
                            SettingsStore.setInvocationEnabled(false)
                            invokeManager.onStopped()
                            return
                        }

                        // From here on, the activity is a host activity and no invocation dialog
                        // is showing.
                        SettingsStore.setInvocationEnabled(false)
                        val showMessage = invocationData.isShowMessage
                        // A pending message shows the ticket dialog once and clears the flag, and
                        // the timeout later moves the module to foreground. Otherwise a hidden
                        // prompt leads to foreground and a visible one to background.
                        if (showMessage) {
                            showTicketSubmittedDialog(activity)
                            invocationData.isShowMessage = false
                        } else if (
                            !SettingsStore.isPromptVisible
                        ) {
                            invokeManager.onForeground()
                        } else {
                            invokeManager.onBackground()
                        }
                    }
                }
            )
        }
    }

    private fun requestStoragePermission(activity: Activity) {
        // The request is made only below API 33 and only when the permission is neither granted
        // nor requested before, so repeated draws do not ask again.
        if (
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
            !PermissionUtils2.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) &&
            !PermissionUtils2.wasRequested(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            PermissionUtils2.requestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    fun detachFromActivity(activity: Activity) {
        if (ActivityCheck.isShakeActivity(activity)) {
            SettingsStore.setInvocationEnabled(false)
        }
        // Stops the module before dropping its activity reference.
        invokeManager.onStopped()
        invokeManager.attachActivity(null);
    }

    /**
     * Also runs when dismissDialogs has already cleared the field. The dismiss is then skipped,
     * but the module still returns to foreground.
     */
    private fun onTicketDialogTimeout() {
        ticketDialog?.dismissDialog()
        invokeManager.onForeground()
    }

    fun dismissDialogs(activity: Activity?) {
        // Each dialog is closed only when it is showing and the activity is non-null and not
        // finishing. In every other case the field keeps its reference.
        if (ticketDialog?.isShowing() == true && activity != null && !activity.isFinishing) {
            ticketDialog?.dismissDialog()
            ticketDialog = null
        }
        if (introDialog?.isShowing() == true && activity != null && !activity.isFinishing) {
            introDialog?.dismissDialog()
            introDialog = null
        }
    }

    fun showTicketSubmittedDialog(context: Context) {
        val alertTitle: String
        val alertMessage: String
        // The saved wording is used when offline and the sent wording otherwise.
        if (!NetworkUtils.isConnected(context)) {
            alertTitle = context.resources.getString(R.string.shake_sdk_dialog_ticket_saved_title)
            alertMessage =
                context.resources.getString(R.string.shake_sdk_dialog_ticket_saved_message)
        } else {
            alertTitle = context.resources.getString(R.string.shake_sdk_dialog_ticket_sent_title)
            alertMessage =
                context.resources.getString(R.string.shake_sdk_dialog_ticket_sent_message)
        }
        val item = DialogMessageItem(
            title = alertTitle,
            message = alertMessage
        )
        ticketDialog = item.createDialog(context)
        ticketDialog?.show()
        // Posted to the main looper, so the timeout runs on the UI thread 2000 ms after the dialog
        // is shown.
        Handler(Looper.getMainLooper()).postDelayed({
            onTicketDialogTimeout()
        }, 2 * 1000L)
    }

    private fun buildIntroDialog(context: Context) {
        var invocationOptionString = StringBuilder()
        val invocationOptions = mutableListOf<String>()
        if (Shake.getReportConfiguration().isInvokeShakeOnShakeDeviceEvent) {
            invocationOptions.add(context.getString(R.string.shake_sdk_dialog_intro_shake_invocation))
        }
        if (Shake.getReportConfiguration().isShowFloatingReportButton) {
            invocationOptions.add(context.getString(R.string.shake_sdk_dialog_intro_button_invocation))
        }
        if (Shake.getReportConfiguration().isInvokeShakeOnScreenshot) {
            invocationOptions.add(context.getString(R.string.shake_sdk_dialog_intro_screenshot_invocation))
        }
        if (Shake.getReportConfiguration().isInvokeShakeOnRightEdgePan) {
            invocationOptions.add(context.getString(R.string.shake_sdk_dialog_intro_edge_invocation))
        }
        // Joins the options as a list. With A, B, C: i=0 appends A; i=1 appends ", " then B; i=2
        // appends the shake_sdk_dialog_intro_or string then C. One option gives just A, and none
        // gives an empty string.
        for (i in 0 until invocationOptions.size) {
            if (i > 0 && i != invocationOptions.size - 1)
                invocationOptionString.append(", ")
            else if (i > 0 && i == invocationOptions.size - 1)
                invocationOptionString.append(context.getString(R.string.shake_sdk_dialog_intro_or))

            invocationOptionString.append(invocationOptions[i])
        }
        val alertTitle = context.getString(R.string.shake_sdk_dialog_intro_title)
        // The joined options fill the format argument of the intro message.
        val alertMessage = context.getString(
            R.string.shake_sdk_dialog_intro_message, invocationOptionString.toString()
        )
        val okButtonTitle = context.getString(R.string.shake_sdk_dialog_intro_button)
        val item = DialogMessageItem(
            title = alertTitle,
            message = alertMessage,
            buttonText = okButtonTitle
        )
        introDialog = item.createDialog(context)
        introDialog?.show()
    }
}
