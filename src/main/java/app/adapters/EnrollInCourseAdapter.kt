/*
 * Converts the courseMutation object to and from CourseMutation. Its single required
 * enrollInCourse field is handled by EnrollmentResultAdapter inside a buffered object wrapper.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.graphql.queries.EnrollInCourseMutation.CourseMutation
import app.graphql.queries.EnrollInCourseMutation.EnrollInCourse

object EnrollInCourseAdapter: Adapter<CourseMutation> {
    val RESPONSE_NAMES = listOf("enrollInCourse")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CourseMutation {
        var enrollInCourse: EnrollInCourse? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Passing true makes ObjectAdapter buffer the whole enrollInCourse object before
                // EnrollmentResultAdapter reads it, so that adapter can rewind within it.
                0 -> enrollInCourse = ObjectAdapter(EnrollmentResultAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the loop never saw enrollInCourse, missingField throws instead of building a
        // CourseMutation.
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
        // toJson uses the same wrapper as fromJson, so the written object has the shape that was
        // read.
        ObjectAdapter(EnrollmentResultAdapter, true).toJson(writer, customScalarAdapters, value.enrollInCourse)
    }
}
