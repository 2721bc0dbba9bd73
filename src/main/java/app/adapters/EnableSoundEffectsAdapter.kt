/*
 * Converts a sound-settings Session to and from JSON; its only field, enableSoundEffects, is a
 * required boolean, and SessionAdapter wraps it as a nullable nested object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.queries.SoundSettingsQuery.Session
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object EnableSoundEffectsAdapter : Adapter<Session> {
    val RESPONSE_NAMES = listOf("enableSoundEffects")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Session {
        var enableSoundEffects: Boolean? = null


        // Reads names until selectName reports none from RESPONSE_NAMES; the else branch ends the
        // loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enableSoundEffects = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If enableSoundEffects was never read, missingField reports it by name before the !!
        // below is reached.
        if (enableSoundEffects == null) {
            missingField(reader, "enableSoundEffects")
        }

        return Session(enableSoundEffects!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Session,
    ) {
        writer.name("enableSoundEffects")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enableSoundEffects)
    }

}
