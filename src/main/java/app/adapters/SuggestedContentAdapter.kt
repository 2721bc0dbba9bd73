/*
 * Converts the top-level data of the home query, one required "suggestedContent" object, between
 * JSON and HomeQuery.HomeQueryData. It is the outer end of a chain: RecommendedCoursesAdapter
 * reads that object and RecommendedCourseAdapter reads each course in its list.
 */
package app.adapters

import app.graphql.queries.HomeQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object SuggestedContentAdapter : Adapter<HomeQuery.HomeQueryData> {
	val RESPONSE_NAMES = listOf("suggestedContent")

	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: HomeQuery.HomeQueryData,
	) {
		var suggestedContent = value.suggestedContent

		writer.name("suggestedContent")
		RecommendedCoursesAdapter.obj(false)
			.toJson(writer, customScalarAdapters, suggestedContent)
	}

	override fun fromJson(
		reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters,
	): HomeQuery.HomeQueryData {
		var suggestedContent: HomeQuery.SuggestedContent? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// obj(false) consumes the nested object's braces while streaming its fields.
				0 -> suggestedContent =
					RecommendedCoursesAdapter.obj(false).fromJson(reader, customScalarAdapters)

				else -> break
			}
		}

		// missingField throws, so no HomeQueryData is built without this key.
		if (suggestedContent == null) {
			missingField(reader, "suggestedContent")
		}

		return HomeQuery.HomeQueryData(suggestedContent = suggestedContent)
	}
}
