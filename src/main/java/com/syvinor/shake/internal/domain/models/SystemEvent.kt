/*
 * Every system event is built by the private factory of, which sets the state string and stamps
 * the current time. The three public builders differ only in the state value they pass.
 */
package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose
import com.syvinor.shake.internal.DateUtils

/** The app going to the background or foreground, or being launched. */
class SystemEvent : ActivityHistoryEvent() {
    @Expose var state: String? = null

    override fun getActivityHistoryEventType() = EventType.SYSTEM

    companion object {
        private fun of(state: String) = SystemEvent().apply {
            this.state = state
            timestamp = DateUtils.now()
        }

        @JvmStatic fun buildBackgroundSystemEvent() = of("background")
        @JvmStatic fun buildForegroundSystemEvent() = of("foreground")
        @JvmStatic fun buildAppLaunchedSystemEvent() = of("app_launched")
    }
}
