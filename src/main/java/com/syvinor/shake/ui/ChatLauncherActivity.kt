package com.syvinor.shake.ui

import android.app.Activity
import android.os.Bundle
import com.syvinor.shake.internal.ChatNotificationTapHandler
import com.syvinor.shake.internal.ServiceContainer

/**
 * Opened by a tap on a chat notification: hands the tap (its ticket and user) to the SDK's tap
 * handler, which opens that ticket's chat when it may, and closes.
 */
class ChatLauncherActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ServiceContainer.getChatNotificationTapHandler()?.invoke(ChatNotificationTapHandler.Params(intent))
        finish()
    }
}
