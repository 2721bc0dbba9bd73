/*
 * Writes an EnrollInCourseInput as its single courseSlug field for a GraphQL input; reading is
 * rejected.
 */
package adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.learn.model.EnrollInCourseInput

object CourseSlugInputAdapter : Adapter<EnrollInCourseInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnrollInCourseInput {
        // Input objects are only ever sent, so there is nothing to parse.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnrollInCourseInput) {
        // Only the field is written, so the caller must already have opened the enclosing JSON
        // object and must close it afterwards.
        writer.name("courseSlug")
        StringAdapter.toJson(writer, customScalarAdapters, value.courseSlug)
    }
}
