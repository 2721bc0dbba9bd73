/*
 * Converts the NotificationPreferences fragment to and from JSON by delegating its single field to
 * NotificationPreferenceAdapter. fromJson and toJson only forward to the public read and write,
 * which callers can also use directly.
 */
package app.api.adapters

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import app.api.adapters.NotificationPreferences.NotificationPreference

object NotificationPreferencesAdapter: Adapter<NotificationPreferences> {

    private val RESPONSE_NAMES = listOf("notificationPreferences")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        read(reader, customScalarAdapters)

    fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NotificationPreferences {
        var preferences: List<NotificationPreference>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() lets the field be JSON null, and obj() opens each list element as an
                // object before NotificationPreferenceAdapter reads it.
                0 -> preferences = NotificationPreferenceAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // No missingField check: if the name never appears, the result simply holds null.
        return NotificationPreferences(preferences)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NotificationPreferences
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NotificationPreferences
    ) {
        writer.name("notificationPreferences")
        // A null list is written as JSON null, so the name is always present in the output.
        NotificationPreferenceAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.notificationPreferences)
    }
}
