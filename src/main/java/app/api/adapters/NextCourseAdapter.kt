/*
 * Reads __typename from a next-course object, rewinds, and parses the same object with
 * CourseBriefAdapter, pairing both in NextCourse; toJson writes __typename and then
 * CourseBriefAdapter's fields into the caller's open object.
 */
package app.api.adapters

import com.apollographql.apollo.api.*
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.api.adapters.MiveRo.NextCourse

object NextCourseAdapter : Adapter<NextCourse> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NextCourse {
        // Stays null if the object has no __typename, which makes the return statement fail
        // through missingField.
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields live in the same object, so read it again from the start
        reader.rewind()
        val courseBrief = CourseBriefAdapter.fromJson(reader, customScalarAdapters)
        return NextCourse(__typename = __typename ?: missingField(reader, "__typename"), courseBrief = courseBrief)
    }


    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NextCourse
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // CoursePathLevelAdapter calls this through nullable(), so a null nextCourse is written as
        // JSON null before reaching here.
        CourseBriefAdapter.toJson(writer, customScalarAdapters, value.courseBrief)
    }
}
