package com.syvinor.shake.internal.data.db.models

/** The single row of the users table. */
class DbUser {
    var id: Int = 0
    var userId: String? = null
    var endUserId: String? = null
    var metadata: Map<String, String?>? = null
    var synced: Boolean = false
}
