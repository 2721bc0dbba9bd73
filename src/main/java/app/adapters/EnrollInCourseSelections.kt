/*
 * Top-level data adapter for EnrollInCourseMutation. It reads the courseMutation object through
 * EnrollInCourseAdapter and writes it back under the same key.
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
import app.graphql.queries.EnrollInCourseMutation.Data

object EnrollInCourseSelections: Adapter<Data> {
    val RESPONSE_NAMES = listOf("courseMutation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var courseMutation: CourseMutation? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ObjectAdapter opens and closes the JSON object around EnrollInCourseAdapter.
                // false leaves it unbuffered, because the buffering needed for enrollInCourse is
                // added inside EnrollInCourseAdapter.
                0 -> courseMutation = ObjectAdapter(EnrollInCourseAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without courseMutation makes missingField throw instead of returning Data.
        return Data(
            courseMutation = courseMutation ?: missingField(reader, "courseMutation")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("courseMutation")
        ObjectAdapter(EnrollInCourseAdapter, false).toJson(writer, customScalarAdapters, value.courseMutation)
    }
}
