package app.adapters

import app.graphql.queries.SetSoundsEnabledMutation

/**
 * Root adapter for the sounds mutation data; the one field "sessionMutation" must be present.
 */
object SessionMutationAdapter : Adapter<SetSoundsEnabledMutation.Data> {
	override val RESPONSE_NAMES = listOf("sessionMutation")

	override fun SetSoundsEnabledMutation.Data.write(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
	) {
		var sessionMutation = sessionMutation

		writer.name("sessionMutation")
		// Write and read must use the same adapter and flag, or a written payload would not read
		// back.
		Adapters.adapterOf(SoundEffectsMutationAdapter, false)
			.write(writer, customScalarAdapters, sessionMutation)
	}

	override fun fromJson(
		reader: JsonReader2,
		customScalarAdapters: CustomScalarAdapters,
	): SetSoundsEnabledMutation.Data {
		var sessionMutation: SetSoundsEnabledMutation.SessionMutation? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> sessionMutation =
					Adapters.adapterOf(SoundEffectsMutationAdapter, false).fromJson(reader, customScalarAdapters)

				else -> break
			}
		}

		// Reaching here with null means the key was absent from the object.
		if (sessionMutation == null) {
			missingField(reader, "sessionMutation")
		}

		return SetSoundsEnabledMutation.Data(sessionMutation = sessionMutation)
	}
}
