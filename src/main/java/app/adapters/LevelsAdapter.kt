/*
 * Reads and writes one learning path. The __typename is collected first, and then the reader is
 * rewound so LearningPathAdapter parses the whole object into the learningPathWithLevels fragment.
 * This depends on the caller buffering the object, as LearningPathsCoursesAdapter does with
 * obj(true). Writing flattens the fragment's fields into the same object as the outer __typename.
 */
package app.adapters

import app.api.adapters.CourseAdapter2
import app.api.adapters.LearningPathAdapter
import app.api.adapters.LevelAdapter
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
import app.graphql.queries.LearningPathsQuery.LearningPath
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object LevelsAdapter : Adapter<LearningPath> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LearningPath {
        var typeName: String? = null

        // After this loop the reader is no longer at the object's start, so the fragment below
        // needs the rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads the same object again from its start
        reader.rewind()
        val learningPathWithLevels = LearningPathAdapter.fromJson(reader, customScalarAdapters)

        // This check runs only after the fragment has been parsed, so an error from
        // LearningPathAdapter is raised before a missing __typename is.
        if (typeName == null) {
            missingField(reader, "__typename")
        }

        return LearningPath(typeName!!, learningPathWithLevels)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LearningPath) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        val learningPathWithLevels = value.learningPathWithLevels
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, learningPathWithLevels.__typename)

        // levels is written as a list of objects through LevelAdapter. CourseAdapter2 is then
        // called without a preceding name, so its output goes into this same object.
        writer.name("levels")
        LevelAdapter.obj(true).list().toJson(
            writer,
            customScalarAdapters,
            learningPathWithLevels.levels,
        )

        CourseAdapter2.toJson(writer, customScalarAdapters, learningPathWithLevels.learningPath)
    }
}
