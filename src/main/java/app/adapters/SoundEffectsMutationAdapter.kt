/*
 * Converts the sessionMutation object of the sound-effects mutation, whose one required key
 * "updateSoundEffectsSetting" is handed to UpdateSoundEffectsSettingPayloadAdapter. In both
 * directions that nested adapter is wrapped with obj(true), so its object is buffered in memory
 * and can be rewound while it is read.
 */
package app.adapters

import app.graphql.queries.SetSoundsEnabledMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object SoundEffectsMutationAdapter : Adapter<SetSoundsEnabledMutation.SessionMutation> {
	val RESPONSE_NAMES = listOf("updateSoundEffectsSetting")

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: SetSoundsEnabledMutation.SessionMutation,
	) {
		var updateSoundEffectsSetting = value.updateSoundEffectsSetting

		writer.name("updateSoundEffectsSetting")
		UpdateSoundEffectsSettingPayloadAdapter.obj(true)
			.toJson(writer, customScalarAdapters, updateSoundEffectsSetting)
	}

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters,
	): SetSoundsEnabledMutation.SessionMutation {
		var updateSoundEffectsSetting: SetSoundsEnabledMutation.UpdateSoundEffectsSetting? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// The buffered copy is built from the whole nested object before the payload
				// adapter starts reading it.
				0 -> updateSoundEffectsSetting =
					UpdateSoundEffectsSettingPayloadAdapter.obj(true).fromJson(reader, customScalarAdapters)

				else -> break
			}
		}

		// missingField throws, so an absent key stops parsing here.
		if (updateSoundEffectsSetting == null) {
			missingField(reader, "updateSoundEffectsSetting")
		}

		return SetSoundsEnabledMutation.SessionMutation(updateSoundEffectsSetting = updateSoundEffectsSetting)
	}
}
