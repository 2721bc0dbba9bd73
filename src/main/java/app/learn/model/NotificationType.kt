/*
 * Lists the notification channels, email or push, with their wire strings; UNKNOWN__ stays out of
 * the EnumType list.
 */
package app.learn.model

import com.apollographql.apollo3.api.EnumType

enum class NotificationType(val rawValue: String) {
    EMAIL("EMAIL"), PUSH_NOTIF("PUSH_NOTIF"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("NotificationType", listOf(
            "EMAIL",
            "PUSH_NOTIF",
        ))
    }
}
