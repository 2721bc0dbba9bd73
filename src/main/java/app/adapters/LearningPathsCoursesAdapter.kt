package app.adapters

import app.api.internal.Adapter
import app.api.internal.Adapters
import app.api.internal.CustomScalarAdapters
import app.graphql.queries.LearningPathsQuery.Course
import app.graphql.queries.LearningPathsQuery.Data
import app.graphql.queries.LearningPathsQuery.LearningPath
import app.json.JsonReader2
import app.json.JsonWriter
import app.util.Assertions.missingField

/**
 * Reads the learning paths query data, where both lists are required.
 */
object LearningPathsCoursesAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf("learningPaths", "courses")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Data {
        var learningPaths: List<LearningPath>? = null
        var courses: List<Course>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each learning path and each course is read with adapt(..., true), and write uses
                // the same flag.
                0 -> learningPaths = Adapters.adapt(LevelsAdapter, true).list().read(reader, customScalarAdapters)
                1 -> courses = Adapters.adapt(TypenameNodeAdapter, true).list().read(reader, customScalarAdapters)
                else -> break
            }
        }

        // An empty list counts as present; only an absent field reaches missingField.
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

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("learningPaths")
        Adapters.adapt(LevelsAdapter, true).list().write(writer, customScalarAdapters, value.learningPaths)

        writer.name("courses")
        // Courses are written with TypenameNodeAdapter, which also writes each course's fragment
        // fields.
        Adapters.adapt(TypenameNodeAdapter, true).list().write(writer, customScalarAdapters, value.courses)

    }

}
