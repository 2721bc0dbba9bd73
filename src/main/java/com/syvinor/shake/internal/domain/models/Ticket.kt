package com.syvinor.shake.internal.domain.models

/** A sent report as the user's ticket list shows it. */
class Ticket {
    var id: String? = null
    var title: String? = null
    var type: String? = null
    var screenshot: String? = null
    var timestamp: String? = null
    var timeFrame: String? = null
    var read: Boolean = true
}
