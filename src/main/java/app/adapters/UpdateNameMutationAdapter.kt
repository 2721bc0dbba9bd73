package app.adapters

import app.graphql.queries.UpdateNameMutation

/**
 * Reads the "updateName" field of the account mutation object; absence is an error.
 */
object UpdateNameMutationAdapter : Adapter<UpdateNameMutation.AccountMutation> {
	override val RESPONSE_NAMES = listOf("updateName")

	override fun UpdateNameMutation.AccountMutation.write(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
	) {
		var updateName = updateName

		writer.name("updateName")
		// The true flag differs from the sibling adapters and is kept identical on write and read.
		Adapters.adapterOf(UpdateNameResponseAdapter, true)
			.write(writer, customScalarAdapters, updateName)
	}

	override fun fromJson(
		reader: JsonReader2,
		customScalarAdapters: CustomScalarAdapters,
	): UpdateNameMutation.AccountMutation {
		var updateName: UpdateNameMutation.UpdateName? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> updateName =
					Adapters.adapterOf(UpdateNameResponseAdapter, true).fromJson(reader, customScalarAdapters)

				else -> break
			}
		}

		// Null can only mean the key was missing, as the nested adapter is not nullable.
		if (updateName == null) {
			missingField(reader, "updateName")
		}

		return UpdateNameMutation.AccountMutation(updateName = updateName)
	}
}
