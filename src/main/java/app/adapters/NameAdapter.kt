/*
 * Converts the names object of the name-update mutation, an optional firstName and lastName,
 * between JSON and UpdateNameMutation.Names. Both fields use the nullable string adapter and
 * neither is checked with missingField, so an absent key and an explicit JSON null both end up as
 * null.
 */
package app.adapters

import app.graphql.queries.UpdateNameMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object NameAdapter : Adapter<UpdateNameMutation.Names> {
	val RESPONSE_NAMES = listOf("firstName", "lastName")

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: UpdateNameMutation.Names,
	) {
		var firstName = value.firstName
		var lastName = value.lastName

		// Both keys are always written, null values included, in the same order as RESPONSE_NAMES.
		writer.name("firstName")
		NullableStringAdapter.toJson(writer, customScalarAdapters, firstName)

		writer.name("lastName")
		NullableStringAdapter.toJson(writer, customScalarAdapters, lastName)
	}

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters,
	): UpdateNameMutation.Names {
		var firstName: String? = null
		var lastName: String? = null

		// selectName matches by name rather than position, so {"lastName":"B","firstName":"A"}
		// still gives firstName "A" and lastName "B".
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return UpdateNameMutation.Names(
			firstName = firstName,
			lastName = lastName,
		)
	}
}
