package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.NotificationEvent
import com.syvinor.shake.privacy.NetworkRequestEditor
import com.syvinor.shake.privacy.NetworkRequestsFilter
import com.syvinor.shake.privacy.NotificationEventsFilter

/**
 * Holds what the app marked private: the filters for notification events and network requests,
 * the private views and the windows (decor views) hidden in screenshots.
 */
internal class NotificationFilter {
    class Filters {
        var notificationEventsFilter: NotificationEventsFilter? = null
        var networkRequestsFilter: NetworkRequestsFilter? = null
    }

    val filters = Filters()
    val privateViews = WeakViewRegistry()
    val windowViews = WeakViewRegistry()

    /** Whole windows count as private views when a screenshot is masked. */
    val sensitiveViews: WeakViewRegistry
        get() = windowViews

    fun filter(notificationEvent: NotificationEvent): NotificationEvent? =
        filters.notificationEventsFilter?.filter(notificationEvent) ?: notificationEvent.takeIf { filters.notificationEventsFilter == null }

    fun filter(editor: NetworkRequestEditor): NetworkRequestEditor =
        filters.networkRequestsFilter?.filter(editor) ?: editor
}
