package app.adapters

import app.graphql.Adapter
import app.graphql.Adapters
import app.graphql.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.queries.EnrollInCourseMutation.CourseMutation
import app.graphql.queries.EnrollInCourseMutation.EnrollInCourse
import B.Assertions.missingField

/**
 * Reads CourseMutation. Its required enrollInCourse object is parsed by EnrollmentResultAdapter.
 */
object EnrollInCourseAdapter: Adapter<CourseMutation> {
    val RESPONSE_NAMES = listOf("enrollInCourse")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CourseMutation {
        var enrollInCourse: EnrollInCourse? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // fromJson and toJson both use obj(EnrollmentResultAdapter, true), so change them
                // together.
                0 -> enrollInCourse = Adapters.obj(EnrollmentResultAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If enrollInCourse never appears, missingField is reached rather than storing a null.
        return CourseMutation(
            enrollInCourse = enrollInCourse ?: missingField(reader, "enrollInCourse")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CourseMutation,
    ) {
        writer.name("enrollInCourse")
        Adapters.obj(EnrollmentResultAdapter, true).toJson(writer, customScalarAdapters, value.enrollInCourse)
    }
}
