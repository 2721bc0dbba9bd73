/*
 * Reads and writes one course of the learning-paths query. __typename is read first, and then the
 * reader is rewound so CourseBriefAdapter parses the whole object into the courseBrief fragment.
 * This needs the buffered reader supplied by obj(true) in LearningPathsCoursesAdapter. The output
 * is flat, with the fragment's fields written beside __typename in one object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import app.api.adapters.CourseBriefAdapter
import app.graphql.queries.LearningPathsQuery.Course
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameNodeAdapter : Adapter<Course> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Course {
        var typeName: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads the same object again from its start
        reader.rewind()
        val courseBrief = CourseBriefAdapter.fromJson(reader, customScalarAdapters)

        // This check comes after CourseBriefAdapter has run, so a fragment parse error takes
        // precedence over a missing __typename.
        if (typeName == null) {
            missingField(reader, "__typename")
        }

        return Course(typeName!!, courseBrief)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Course) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // No name is written before this call, so the fragment's fields land directly in the
        // current object.
        CourseBriefAdapter.toJson(writer, customScalarAdapters, value.courseBrief)
    }


}
