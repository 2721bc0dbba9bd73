/*
 * Converts a single notification preference between JSON and Preference. fromJson reads four
 * fields in any order and requires all of them; toJson writes them in list order. Neither opens or
 * closes the object itself, so callers wrap it with obj(), as NotificationPreferenceAdapter does.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.missingField
import app.api.adapters.NotificationPreferences.Preference

object PreferenceAdapter : Adapter<Preference> {
    private val RESPONSE_NAMES = listOf("emailEnabled", "name", "pushEnabled", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Preference {
        var emailEnabled: Boolean? = null
        var name: String? = null
        var pushEnabled: Boolean? = null
        var title: String? = null

        loop@ while (true) {
            // The index returned by selectName picks the field; a repeated name overwrites, and
            // any result outside 0..3 ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> emailEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> pushEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Every field is mandatory: for example, an object with emailEnabled, name and title but
        // no pushEnabled fails on pushEnabled.
        return Preference(
            emailEnabled = emailEnabled ?: missingField(reader, "emailEnabled"),
            name = name ?: missingField(reader, "name"),
            pushEnabled = pushEnabled ?: missingField(reader, "pushEnabled"),
            title = title ?: missingField(reader, "title")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Preference
    ) {
        // Booleans and strings go through the library's non-null adapters, matching the non-null
        // properties of Preference.
        writer.name("emailEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.emailEnabled)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("pushEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.pushEnabled)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }

}
