package app.adapters

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.TypeMatcher
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.SetSoundsEnabledMutation.OnUpdateSoundEffectsSettingPayload
import app.graphql.queries.SetSoundsEnabledMutation.UpdateSoundEffectsSetting

/**
 * Reads only the typename itself; the payload fields are read by FlagResultAdapter after a rewind,
 * and only when the typename matches.
 */
object UpdateSoundEffectsSettingPayloadAdapter : Adapter<UpdateSoundEffectsSetting> {
    val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSoundEffectsSetting {

        var typename: String? = null
        var onFlagResult: OnUpdateSoundEffectsSettingPayload? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // The typename must come before any other field, because the first unknown
                    // name ends the loop and needs the type to decide.
                    if (typename == null) throw IllegalStateException("__typename was not found")
                    val type = "UpdateSoundEffectsSettingPayload"

                    if (TypeMatcher.matches(
                            TypeMatcher.possibleTypes(type),
                            customScalarAdapters.falseVariables,
                            typename,
                            customScalarAdapters.deferredFragmentIdentifiers
                        )
                    ) {
                        // Rewinding lets the fragment adapter reread the object from the start,
                        // including fields already skipped here.
                        reader.rewind()
                        onFlagResult = FlagResultAdapter.fromJson(reader, customScalarAdapters)
                    }

                    break
                }
            }
        }

        return UpdateSoundEffectsSetting(typename, onFlagResult)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateSoundEffectsSetting
    ) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // On write, the fragment's fields go into the same object after the typename, mirroring
        // how they were read.
        value.onUpdateSoundEffectsSettingPayload?.let {
            FlagResultAdapter.toJson(writer, customScalarAdapters, it)
        }
    }
}
