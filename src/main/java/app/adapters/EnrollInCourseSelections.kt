package app.adapters

import app.graphql.Adapter
import app.graphql.Adapters
import app.graphql.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.EnrollInCourseMutation.CourseMutation
import app.graphql.queries.EnrollInCourseMutation.Data
import B.Assertions.missingField

/**
 * Top-level Data for EnrollInCourseMutation. courseMutation is required and read by
 * EnrollInCourseAdapter.
 */
object EnrollInCourseSelections: Adapter<Data> {
    val RESPONSE_NAMES = listOf("courseMutation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var courseMutation: CourseMutation? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Here obj takes false. EnrollInCourseAdapter uses true for its own nested field.
                // Each choice is mirrored in toJson.
                0 -> courseMutation = Adapters.obj(EnrollInCourseAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(
            courseMutation = courseMutation ?: missingField(reader, "courseMutation")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("courseMutation")
        Adapters.obj(EnrollInCourseAdapter, false).toJson(writer, customScalarAdapters, value.courseMutation)
    }
}
