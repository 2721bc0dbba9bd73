package com.syvinor.shake

import com.syvinor.shake.actions.ShakeHomeAction
import com.syvinor.shake.actions.ShakeHomeChatAction
import com.syvinor.shake.actions.ShakeHomeSubmitAction
import com.syvinor.shake.form.ShakeAttachments
import com.syvinor.shake.form.ShakeForm
import com.syvinor.shake.form.ShakeInspectButton
import com.syvinor.shake.form.ShakeTitle

/** How Shake is invoked and what a report includes, for the whole app (Shake.getReportConfiguration). */
class ShakeGlobalReportConfiguration {
    var isInvokeShakeOnShakeDeviceEvent: Boolean = true
    var isInvokeShakeOnScreenshot: Boolean = false
    var isInvokeShakeOnRightEdgePan: Boolean = false
    var isShowFloatingReportButton: Boolean = false
    var isScreenshotIncluded: Boolean = true
    var isAutoVideoRecording: Boolean = false
    var isEnableActivityHistory: Boolean = true
    var isEnableBlackBox: Boolean = true
    var isConsoleLogsEnabled: Boolean = false
    var isSensitiveDataRedactionEnabled: Boolean = true
    var tags: List<String>? = null
    /** How hard the device must be shaken to open Shake: 1 (lightest) to 1000; a started Shake's detector takes it at once. */
    var shakingThreshold: Int = 600
        set(value) {
            field = value
            com.syvinor.shake.internal.ServiceContainer.getShakeModule()?.setShakingThreshold(value)
        }
    /** The screen a shake opens. */
    var defaultScreen: ShakeScreen = ShakeScreen.NEW
    var shakeOpenListener: ShakeOpenListener? = null
    var shakeDismissListener: ShakeDismissListener? = null
    /** The report screen's home subtitle, as a string resource or a literal value. */
    var homeSubtitle: Int? = null
    var homeSubtitleValue: String? = null
    /** The home panel's actions: by default submit a ticket, then start a chat (as ShakeUiDefaults makes them). */
    var homeActions: ArrayList<ShakeHomeAction>? = arrayListOf(
        ShakeHomeSubmitAction(R.string.shake_sdk_home_panel_submit_ticket, null, R.drawable.shake_sdk_ic_new_ticket),
        ShakeHomeChatAction(R.string.shake_sdk_new_chat_title, null, R.drawable.shake_sdk_ic_new_chat),
    )

    /** The new-ticket form: by default a required description, the inspect button and the attachments. */
    var shakeForm: ShakeForm = ShakeForm(
        arrayListOf(
            ShakeTitle("Description", R.string.shake_sdk_new_ticket_description_title, null, true),
            ShakeInspectButton(),
            ShakeAttachments(),
        )
    )
}
