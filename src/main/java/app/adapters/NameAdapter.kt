package app.adapters

import app.graphql.queries.UpdateNameMutation

/**
 * Both names may be absent or null; neither is checked before building the result.
 */
object NameAdapter : Adapter<UpdateNameMutation.Names> {
	override val RESPONSE_NAMES = listOf("firstName", "lastName")

	override fun UpdateNameMutation.Names.write(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
	) {
		var firstName = firstName
		var lastName = lastName

		writer.name("firstName")
		StringAdapter.write(writer, customScalarAdapters, firstName)

		writer.name("lastName")
		StringAdapter.write(writer, customScalarAdapters, lastName)
	}

	override fun fromJson(
		reader: JsonReader2,
		customScalarAdapters: CustomScalarAdapters,
	): UpdateNameMutation.Names {
		var firstName: String? = null
		var lastName: String? = null

		// Unknown keys end the loop, so any later fields are not read here.
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> firstName = StringAdapter.read(reader, customScalarAdapters)
				1 -> lastName = StringAdapter.read(reader, customScalarAdapters)
				else -> break
			}
		}

		// Missing names are passed on as null instead of raising an error.
		return UpdateNameMutation.Names(
			firstName = firstName,
			lastName = lastName,
		)
	}
}
