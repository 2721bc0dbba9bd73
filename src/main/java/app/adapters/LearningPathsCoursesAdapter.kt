/*
 * Converts the learning-paths query's Data, which holds two required lists, to and from JSON. Each
 * learningPaths element goes through LevelsAdapter and each courses element through
 * TypenameNodeAdapter. Both are wrapped with obj(true), so every element object is buffered in
 * memory, and that buffering is what lets those adapters rewind and read the same object a second
 * time for their fragments. toJson mirrors the read, writing learningPaths first and then courses.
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
import app.graphql.queries.LearningPathsQuery.Course
import app.graphql.queries.LearningPathsQuery.Data
import app.graphql.queries.LearningPathsQuery.LearningPath
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object LearningPathsCoursesAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf("learningPaths", "courses")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var learningPaths: List<LearningPath>? = null
        var courses: List<Course>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // list() reads the JSON array element by element, and obj(true) opens and closes
                // each element object around LevelsAdapter.
                0 -> learningPaths = LevelsAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                1 -> courses = TypenameNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both lists are required, but an empty array still passes; only a missing key is
        // reported.
        if (learningPaths == null) {
            missingField(reader, "learningPaths")
        }

        if (courses == null) {
            missingField(reader, "courses")
        }


        return Data(
            learningPaths = learningPaths!!,
            courses = courses!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("learningPaths")
        LevelsAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.learningPaths)

        writer.name("courses")
        TypenameNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.courses)

    }

}
