/*
 * Maps the sound-effects payload between JSON and its Kotlin type. The single required boolean
 * arrives under the key "_" and is stored as result, so {"_": true} yields result = true. Neither
 * method writes the object's braces.
 */
package app.adapters

import app.graphql.queries.SetSoundsEnabledMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object FlagResultAdapter : Adapter<SetSoundsEnabledMutation.OnUpdateSoundEffectsSettingPayload> {
	val RESPONSE_NAMES = listOf("_")

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters,
	): SetSoundsEnabledMutation.OnUpdateSoundEffectsSettingPayload {
		var __underscore: Boolean? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> __underscore = BooleanAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		if (__underscore == null) {
			// missingField throws, so an absent "_" ends parsing here instead of building a
			// payload with null.
			missingField(reader, "_")
		}

		return SetSoundsEnabledMutation.OnUpdateSoundEffectsSettingPayload(
			result = __underscore,
		)
	}

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: SetSoundsEnabledMutation.OnUpdateSoundEffectsSettingPayload,
	) {
		var __underscore = value.result

		writer.name("_")
		// Writes through the non-null BooleanAdapter, mirroring the required read.
		BooleanAdapter.toJson(writer, customScalarAdapters, __underscore)
	}
}
