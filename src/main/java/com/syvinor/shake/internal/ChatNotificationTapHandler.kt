/*
 * Handles a tap on a chat notification by reading a ticket id and a user id from the tapped
 * intent's extras and opening that ticket only when every check passes. The checks run in a fixed
 * order: both extras present, a stored user with a non-empty id, that id matching the intent's
 * user id, feedback enabled, the ticket's chat not already open, and no report or shake in
 * progress. A failed check logs a debug line and returns without opening anything.
 */
package com.syvinor.shake.internal

import android.content.Intent
import com.syvinor.shake.internal.domain.models.User

internal class ChatNotificationTapHandler(
    private val featureFlagProvider: FeatureFlagProvider,
    private val userRepository: UserRepository,
    private val shakeReportOpener: ScreenHandler,
) : UseCase<ChatNotificationTapHandler.Params?, Unit>() {
    fun invoke(param: Params?) {
        Logger2.logDebug("Handling chat notification tap.")

        val ticketId = param?.data?.getStringExtra("ticket_id")
        if (ticketId == null) {
            Logger2.logDebug("Ticket ID not provided. Skipping notification tap.")
            return
        }

        val userId = param?.data?.getStringExtra("user_id")
        if (userId == null) {
            Logger2.logDebug("User ID not provided. Skipping notification tap.")
            return
        }

        val user: User? = userRepository.getUser()
        // An empty stored id counts as no registered user, the same as a null user or null id.
        val userExists = !user?.userId.isNullOrEmpty()
        if (!userExists) {
            Logger2.logDebug("User not registered. Skipping notification tap.")
            return
        }

        // The tap is only for the stored user, so an intent carrying any other user id stops here.
        val isRecipient = user?.userId == userId
        if (!isRecipient) {
            Logger2.logDebug("User is not recipient. Skipping chat notification.")
            return
        }

        if (!featureFlagProvider.isFeedbackEnabled()) {
            Logger2.logDebug("User feedback disabled. Skipping notification tap.")
            return
        }

        // Skips when openedChatId already equals this ticket id, so tapping a notification for the
        // chat on screen does not open it again.
        if (SettingsStore.openedChatId == ticketId) {
            Logger2.logDebug("Chat screen is opened. Skipping notification tap.")
            return
        }

        if (featureFlagProvider.isReportInProgress() || featureFlagProvider.isShakeInProgress()) {
            Logger2.logDebug("Report in progress. Skipping notification tap.")
            return
        }

        // Reached only after all six checks above have passed.
        shakeReportOpener.openTicket(ticketId)
    }

    data class Params(
        val data: Intent?,
    )
}
