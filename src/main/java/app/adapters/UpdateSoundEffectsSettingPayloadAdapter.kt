/*
 * Reads and writes the polymorphic updateSoundEffectsSetting result of SetSoundsEnabledMutation.
 * Decoding takes __typename first. When it equals UpdateSoundEffectsSettingPayload, the reader is
 * rewound and FlagResultAdapter decodes the same object into the fragment model. Encoding writes
 * __typename and, if the fragment is present, lets FlagResultAdapter add its fields to the same
 * object. The rewind requires the caller to wrap this adapter with a buffered reader.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.SetSoundsEnabledMutation.OnUpdateSoundEffectsSettingPayload
import app.graphql.queries.SetSoundsEnabledMutation.UpdateSoundEffectsSetting

object UpdateSoundEffectsSettingPayloadAdapter : Adapter<UpdateSoundEffectsSetting> {
    val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSoundEffectsSetting {

        var typename: String? = null
        var onFlagResult: OnUpdateSoundEffectsSettingPayload? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 stores __typename; the first unmatched result triggers the type check
                // and always breaks the loop.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // A missing __typename throws here, since the fragment cannot be chosen
                    // without it.
                    if (typename == null) throw IllegalStateException("__typename was not found")
                    val type = "UpdateSoundEffectsSettingPayload"

                    // possibleTypes matches only the exact typename
                    // UpdateSoundEffectsSettingPayload; other typenames keep onFlagResult null.
                    if (possibleTypes(type).evaluate(
                            customScalarAdapters.falseVariables,
                            typename,
                            customScalarAdapters.deferredFragmentIdentifiers, null
                        )
                    ) {
                        reader.rewind()
                        onFlagResult = FlagResultAdapter.fromJson(reader, customScalarAdapters)
                    }

                    break
                }
            }
        }

        // The only way out of the loop passes the null check above, so typename is non-null here
        // and the !! cannot throw.
        return UpdateSoundEffectsSetting(typename!!, onFlagResult)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateSoundEffectsSetting
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        value.onUpdateSoundEffectsSettingPayload?.let {
            FlagResultAdapter.toJson(writer, customScalarAdapters, it)
        }
    }
}
