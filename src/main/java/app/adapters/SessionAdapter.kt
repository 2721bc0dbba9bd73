package app.adapters

import app.api.internal.Adapter
import app.api.internal.Adapters
import app.api.internal.CustomScalarAdapters
import app.graphql.queries.SoundSettingsQuery.SoundSettingsData
import app.graphql.queries.SoundSettingsQuery.SoundSettingsSession
import app.json.JsonReader2
import app.json.JsonWriter

/**
 * Reads the sound settings data; session may be null, so it is not checked for absence.
 */
object SessionAdapter : Adapter<SoundSettingsData> {
    val RESPONSE_NAMES = listOf("session")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SoundSettingsData {
        var session: SoundSettingsSession? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable wraps the adapter so a JSON null is read as a null session instead of
                // an error.
                0 -> session = Adapters.nullable(Adapters.adapt(EnableSoundEffectsAdapter, false)).read(reader, customScalarAdapters)
                else -> break
            }
        }
        // If session never appears, it stays null and is returned without a missingField check.
        return SoundSettingsData(session,)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SoundSettingsData) {
        writer.name("session")
        Adapters.nullable(Adapters.adapt(EnableSoundEffectsAdapter, false)).write(writer, customScalarAdapters, value.session)

    }

}
