/*
 * Converts the accountMutation object of the name-update mutation, reached from
 * AccountMutationAdapter8, whose required "updateName" key is parsed by UpdateNameResponseAdapter.
 * In both directions that adapter is wrapped in obj(true), so its object is buffered and can be
 * rewound while it is read.
 */
package app.adapters

import app.graphql.queries.UpdateNameMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object UpdateNameMutationAdapter : Adapter<UpdateNameMutation.AccountMutation> {
	val RESPONSE_NAMES = listOf("updateName")

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: UpdateNameMutation.AccountMutation,
	) {
		var updateName = value.updateName

		writer.name("updateName")
		UpdateNameResponseAdapter.obj(true)
			.toJson(writer, customScalarAdapters, updateName)
	}

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters,
	): UpdateNameMutation.AccountMutation {
		var updateName: UpdateNameMutation.UpdateName? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> updateName =
					UpdateNameResponseAdapter.obj(true).fromJson(reader, customScalarAdapters)

				else -> break
			}
		}

		// missingField throws, so an absent updateName stops parsing here.
		if (updateName == null) {
			missingField(reader, "updateName")
		}

		return UpdateNameMutation.AccountMutation(updateName = updateName)
	}
}
