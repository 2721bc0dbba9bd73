package com.syvinor.shake.internal.domain.models

/** A notification the app showed, before it is filtered and stored. */
class NotificationEvent(
    var id: Int,
    var title: String?,
    var description: String?,
)
