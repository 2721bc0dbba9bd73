package app.adapters

import app.api.internal.Adapter
import app.api.internal.Adapters
import app.api.internal.CustomScalarAdapters
import app.graphql.queries.SoundSettingsQuery.SoundSettingsSession
import app.json.JsonReader2
import app.json.JsonWriter
import app.util.Assertions.missingField

/**
 * Reads the session's sound setting; enableSoundEffects is required once a session is present.
 */
object EnableSoundEffectsAdapter : Adapter<SoundSettingsSession> {
    val RESPONSE_NAMES = listOf("enableSoundEffects")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SoundSettingsSession {
        var enableSoundEffects: Boolean? = null


        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enableSoundEffects = Adapters.BooleanAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent flag is reported by missingField and never falls back to a default.
        if (enableSoundEffects == null) {
            missingField(reader, "enableSoundEffects")
        }

        return SoundSettingsSession(enableSoundEffects!!)
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SoundSettingsSession,
    ) {
        writer.name("enableSoundEffects")
        Adapters.BooleanAdapter.write(writer, customScalarAdapters, value.enableSoundEffects)
    }

}
