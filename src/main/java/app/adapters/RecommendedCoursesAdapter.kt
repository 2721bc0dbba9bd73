package app.adapters

import app.graphql.queries.HomeQuery

/**
 * Wraps the "recommendedCoursesV2" list; the field name is kept as the key while the local is
 * unsuffixed.
 */
object RecommendedCoursesAdapter : Adapter<HomeQuery.SuggestedContent> {
	override val RESPONSE_NAMES = listOf("recommendedCoursesV2")

	override fun HomeQuery.SuggestedContent.write(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
	) {
		var recommendedCourses = recommendedCoursesV2

		writer.name("recommendedCoursesV2")
		// list() applies RecommendedCourseAdapter to each element; an empty array gives an empty
		// list.
		Adapters.adapterOf(RecommendedCourseAdapter, false)
			.list()
			.write(writer, customScalarAdapters, recommendedCourses)
	}

	override fun fromJson(
		reader: JsonReader2,
		customScalarAdapters: CustomScalarAdapters,
	): HomeQuery.SuggestedContent {
		var recommendedCourses: List<HomeQuery.RecommendedCourse>? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> recommendedCourses =
					Adapters.adapterOf(RecommendedCourseAdapter, false).list()
						.fromJson(reader, customScalarAdapters)

				else -> break
			}
		}

		// Only a missing key is an error; an empty list passes.
		if (recommendedCourses == null) {
			missingField(reader, "recommendedCoursesV2")
		}

		return HomeQuery.SuggestedContent(recommendedCoursesV2 = recommendedCourses)
	}
}
