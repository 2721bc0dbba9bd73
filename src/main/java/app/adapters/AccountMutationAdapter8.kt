package app.adapters

import app.graphql.queries.UpdateNameMutation

/**
 * Root adapter for the name mutation data; "accountMutation" is required.
 */
object AccountMutationAdapter : Adapter<UpdateNameMutation.Data> {
	override val RESPONSE_NAMES = listOf("accountMutation")

	override fun UpdateNameMutation.Data.write(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
	) {
		var accountMutation = accountMutation

		writer.name("accountMutation")
		// Delegates the nested object to UpdateNameMutationAdapter with the same false flag on
		// both sides.
		Adapters.adapterOf(UpdateNameMutationAdapter, false)
			.write(writer, customScalarAdapters, accountMutation)
	}

	override fun fromJson(
		reader: JsonReader2,
		customScalarAdapters: CustomScalarAdapters,
	): UpdateNameMutation.Data {
		var accountMutation: UpdateNameMutation.AccountMutation? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> accountMutation =
					Adapters.adapterOf(UpdateNameMutationAdapter, false).fromJson(reader, customScalarAdapters)

				else -> break
			}
		}

		// Null here only when the key never appeared.
		if (accountMutation == null) {
			missingField(reader, "accountMutation")
		}

		return UpdateNameMutation.Data(accountMutation = accountMutation)
	}
}
