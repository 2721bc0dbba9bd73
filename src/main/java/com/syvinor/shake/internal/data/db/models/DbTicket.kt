package com.syvinor.shake.internal.data.db.models

/** A row of the tickets table. */
class DbTicket {
    var id: String? = null
    var screenshot: String? = null
    var time: String? = null
    var title: String? = null
    var type: String? = null
    var lastActivity: String? = null
    var syncedRead: Int = 0
}
