package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.Attachment

/**
 * The host of the Shake screens: fragments ask it to show another screen or to close Shake.
 */
interface HistoryNavigator {
    fun showNewTicketScreen()

    fun showActivityHistoryScreen()

    fun showTicketChatScreen(ticketId: String)

    fun showChatScreen()

    fun showActivityHistoryDetail(title: Int, detailFragment: ArrayList<*>)

    fun showInspectScreen()

    fun showTicketMarkScreen(attachment: Attachment)

    fun dismissShakeAndExit()

    fun dismissShakeWithCallback()

    fun navigateBack()

    fun onGrabScreenshot()

    fun onRecordVideo()
}
