/*
 * Converts the top-level data of the name-update mutation, one required "accountMutation" object,
 * between JSON and UpdateNameMutation.Data, handing its contents to UpdateNameMutationAdapter.
 * Neither method opens or closes the enclosing JSON object, so the caller must already be inside
 * it.
 */
package app.adapters

import app.graphql.queries.UpdateNameMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object AccountMutationAdapter8 : Adapter<UpdateNameMutation.Data> {
	val RESPONSE_NAMES = listOf("accountMutation")

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: UpdateNameMutation.Data,
	) {
		var accountMutation = value.accountMutation

		writer.name("accountMutation")
		// obj(false) streams the nested object and writes or reads its braces itself.
		UpdateNameMutationAdapter.obj(false)
			.toJson(writer, customScalarAdapters, accountMutation)
	}

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters,
	): UpdateNameMutation.Data {
		var accountMutation: UpdateNameMutation.AccountMutation? = null

		// The loop runs until selectName yields no index handled here; a repeated key overwrites
		// the earlier value.
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> accountMutation =
					UpdateNameMutationAdapter.obj(false).fromJson(reader, customScalarAdapters)

				else -> break
			}
		}

		if (accountMutation == null) {
			// missingField throws, so the constructor below only ever receives a non-null value.
			missingField(reader, "accountMutation")
		}

		return UpdateNameMutation.Data(accountMutation = accountMutation)
	}
}
