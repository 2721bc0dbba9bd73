/*
 * Converts one titled group of notification preferences between JSON and NotificationPreference.
 * fromJson reads the preferences array element by element through PreferenceAdapter and the title
 * as a string, and requires both; toJson writes them back in the same order into an object the
 * caller has opened.
 */
package app.api.adapters

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.api.adapters.NotificationPreferences.NotificationPreference
import app.api.adapters.NotificationPreferences.Preference

object NotificationPreferenceAdapter : Adapter<NotificationPreference> {
    private val RESPONSE_NAMES = listOf("preferences", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationPreference {
        var preferences: ArrayList<Preference>? = null
        var title: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // obj() opens and closes each element object around PreferenceAdapter, which
                    // reads only the fields inside.
                    val preferenceAdapter = PreferenceAdapter.obj()
                    reader.beginArray()
                    val list = ArrayList<Preference>()
                    // Assigned before filling, so an empty array gives an empty list rather than a
                    // missing-field failure.
                    preferences = list
                    while (reader.hasNext()) {
                        list.add(preferenceAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return NotificationPreference(
            preferences = preferences ?: missingField(reader, "preferences"),
            title = title ?: missingField(reader, "title")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NotificationPreference
    ) {
        writer.name("preferences")
        // Writing goes through list() instead of a manual loop, producing the same array shape
        // that fromJson reads.
        PreferenceAdapter.obj().list().toJson(writer, customScalarAdapters, value.preferences)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
