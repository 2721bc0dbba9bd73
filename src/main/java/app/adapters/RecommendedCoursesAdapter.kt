/*
 * Converts the suggested-content object of the home query, whose one required key
 * "recommendedCoursesV2" holds a JSON array of course objects, each parsed by
 * RecommendedCourseAdapter. Neither method writes the braces of this object itself.
 */
package app.adapters

import app.graphql.queries.HomeQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.list

object RecommendedCoursesAdapter : Adapter<HomeQuery.SuggestedContent> {
	val RESPONSE_NAMES = listOf("recommendedCoursesV2")

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: HomeQuery.SuggestedContent,
	) {
		var recommendedCourses = value.recommendedCoursesV2

		writer.name("recommendedCoursesV2")
		// obj(false) makes each array element read and write its own braces, and list() adds the
		// brackets around them.
		RecommendedCourseAdapter.obj(false)
			.list()
			.toJson(writer, customScalarAdapters, recommendedCourses)
	}

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters,
	): HomeQuery.SuggestedContent {
		var recommendedCourses: List<HomeQuery.RecommendedCourse>? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> recommendedCourses =
					RecommendedCourseAdapter.obj(false).list()
						.fromJson(reader, customScalarAdapters)

				else -> break
			}
		}

		// An empty array passes as an empty list; only an absent key reaches missingField, which
		// throws.
		if (recommendedCourses == null) {
			missingField(reader, "recommendedCoursesV2")
		}

		return HomeQuery.SuggestedContent(recommendedCoursesV2 = recommendedCourses)
	}
}
