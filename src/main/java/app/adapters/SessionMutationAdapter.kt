/*
 * Converts the top-level data of the sound-effects mutation, one required "sessionMutation"
 * object, between JSON and SetSoundsEnabledMutation.Data, delegating its contents to
 * SoundEffectsMutationAdapter. Neither method opens or closes the enclosing JSON object.
 */
package app.adapters

import app.graphql.queries.SetSoundsEnabledMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object SessionMutationAdapter : Adapter<SetSoundsEnabledMutation.Data> {
	val RESPONSE_NAMES = listOf("sessionMutation")

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: SetSoundsEnabledMutation.Data,
	) {
		var sessionMutation = value.sessionMutation

		writer.name("sessionMutation")
		// obj(false) streams the nested object and takes care of its braces.
		SoundEffectsMutationAdapter.obj(false)
			.toJson(writer, customScalarAdapters, sessionMutation)
	}

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters,
	): SetSoundsEnabledMutation.Data {
		var sessionMutation: SetSoundsEnabledMutation.SessionMutation? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> sessionMutation =
					SoundEffectsMutationAdapter.obj(false).fromJson(reader, customScalarAdapters)

				else -> break
			}
		}

		// missingField throws, so an absent key aborts parsing before a Data is built.
		if (sessionMutation == null) {
			missingField(reader, "sessionMutation")
		}

		return SetSoundsEnabledMutation.Data(sessionMutation = sessionMutation)
	}
}
