/*
 * Models notification settings: an optional list of titled groups, each holding named preferences
 * with separate email and push switches.
 */
package app.api.adapters

import com.apollographql.apollo.api.Fragment
import java.util.ArrayList

data class NotificationPreferences(
    val notificationPreferences: List<NotificationPreference>?
): Fragment.Data {
    data class NotificationPreference(
        val preferences: ArrayList<Preference>,
        val title: String,
    )

    data class Preference(
        val emailEnabled: Boolean,
        val name: String,
        val pushEnabled: Boolean,
        val title: String
    )
}
