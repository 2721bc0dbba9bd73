package app.adapters

import app.graphql.queries.SetSoundsEnabledMutation

/**
 * Reads the "updateSoundEffectsSetting" field, which is required.
 */
object SoundEffectsMutationAdapter : Adapter<SetSoundsEnabledMutation.SessionMutation> {
	override val RESPONSE_NAMES = listOf("updateSoundEffectsSetting")

	override fun SetSoundsEnabledMutation.SessionMutation.write(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
	) {
		var updateSoundEffectsSetting = updateSoundEffectsSetting

		writer.name("updateSoundEffectsSetting")
		// The true flag matches the one used in fromJson so the payload round-trips in the same
		// shape.
		Adapters.adapterOf(UpdateSoundEffectsSettingPayloadAdapter, true)
			.write(writer, customScalarAdapters, updateSoundEffectsSetting)
	}

	override fun fromJson(
		reader: JsonReader2,
		customScalarAdapters: CustomScalarAdapters,
	): SetSoundsEnabledMutation.SessionMutation {
		var updateSoundEffectsSetting: SetSoundsEnabledMutation.UpdateSoundEffectsSetting? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> updateSoundEffectsSetting =
					Adapters.adapterOf(UpdateSoundEffectsSettingPayloadAdapter, true).fromJson(reader, customScalarAdapters)

				else -> break
			}
		}

		// The nested adapter is not nullable, so null means the key was absent and decoding fails
		// through missingField.
		if (updateSoundEffectsSetting == null) {
			missingField(reader, "updateSoundEffectsSetting")
		}

		return SetSoundsEnabledMutation.SessionMutation(updateSoundEffectsSetting = updateSoundEffectsSetting)
	}
}
