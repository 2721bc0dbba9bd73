package app.adapters

import app.graphql.queries.HomeQuery

/**
 * Root adapter for the home query data; its single field is required.
 */
object SuggestedContentAdapter : Adapter<HomeQuery.HomeQueryData> {
	override val RESPONSE_NAMES = listOf("suggestedContent")

	override fun HomeQuery.HomeQueryData.write(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
	) {
		var suggestedContent = suggestedContent

		writer.name("suggestedContent")
		// The false flag is passed the same way on both write and read, so both sides handle the
		// nested object alike.
		Adapters.adapterOf(RecommendedCoursesAdapter, false)
			.write(writer, customScalarAdapters, suggestedContent)
	}

	override fun fromJson(
		reader: JsonReader2,
		customScalarAdapters: CustomScalarAdapters,
	): HomeQuery.HomeQueryData {
		var suggestedContent: HomeQuery.SuggestedContent? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> suggestedContent =
					Adapters.adapterOf(RecommendedCoursesAdapter, false).fromJson(reader, customScalarAdapters)

				else -> break
			}
		}

		// A null here means the key never appeared, since the nested adapter is not wrapped as
		// nullable.
		if (suggestedContent == null) {
			missingField(reader, "suggestedContent")
		}

		return HomeQuery.HomeQueryData(suggestedContent = suggestedContent)
	}
}
