/*
 * Converts a learning path context between JSON and LearningPathContext, field by field. fromJson
 * collects six fields in any order into local variables, then builds the result, failing through
 * missingField when one of the four required ones is absent; nextCourse and nextLearningPathLevel
 * may stay null. Each object-valued field goes to its own adapter wrapped in obj(true), which
 * opens and closes the nested object and buffers it so those adapters can rewind and read it
 * twice. toJson writes the same six names in list order into an object the caller has already
 * opened.
 */
package app.api.adapters

import com.apollographql.apollo.api.*
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.api.adapters.MiveRo.LearningPathContext
import app.api.adapters.MiveRo.NextCourse
import app.api.adapters.MiveRo.NextLearningPathLevel
import app.api.adapters.MiveRo.LearningPath
import app.api.adapters.MiveRo.LearningPathLevel

object CoursePathLevelAdapter : Adapter<LearningPathContext> {
    /**
     * The index of each name in this list is what selectName returns, so the when branches in
     * fromJson depend on this exact order.
     */
    private val RESPONSE_NAMES =
        listOf(
            "coursePathLevelPosition",
            "learningPath",
            "learningPathLevel",
            "nextCourse",
            "nextCoursePathLevelPosition",
            "nextLearningPathLevel",
        )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LearningPathContext) {
        writer.name("coursePathLevelPosition")
        IntAdapter.toJson(writer, customScalarAdapters, value.coursePathLevelPosition)

        writer.name("learningPath")
        MiveRoLearningPathAdapter.obj(true).toJson(writer, customScalarAdapters, value.learningPath)

        writer.name("learningPathLevel")
        LearningPathLevelAdapter3.obj(true).toJson(writer, customScalarAdapters, value.learningPathLevel)

        writer.name("nextCourse")
        NextCourseAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.nextCourse)

        writer.name("nextCoursePathLevelPosition")
        IntAdapter.toJson(writer, customScalarAdapters, value.nextCoursePathLevelPosition)

        writer.name("nextLearningPathLevel")
        NextLearningPathLevelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.nextLearningPathLevel)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LearningPathContext {
        var next_coursePathLevelPosition: Int? = null
        var next_nextCourse: NextCourse? = null
        var next_nextLearningPathLevel: NextLearningPathLevel? = null
        var next_learningPath: LearningPath? = null
        var next_learningPathLevel: LearningPathLevel? = null
        var next_nextCoursePathLevelPosition: Int? = null

        while (true) {
            // Each recognized name sets its slot by index; the loop stops at the first result
            // outside 0..5, and a repeated name simply overwrites the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> next_coursePathLevelPosition = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> next_learningPath = MiveRoLearningPathAdapter.obj(true).fromJson(reader, customScalarAdapters)
                2 -> next_learningPathLevel = LearningPathLevelAdapter3.obj(true).fromJson(reader, customScalarAdapters)
                3 -> next_nextCourse = NextCourseAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                4 -> next_nextCoursePathLevelPosition = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> next_nextLearningPathLevel = NextLearningPathLevelAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Example: a response with coursePathLevelPosition 3 and nextCoursePathLevelPosition 4 but
        // no nextCourse yields nextCourse = null, whereas omitting learningPath fails here.
        return LearningPathContext(
            coursePathLevelPosition = next_coursePathLevelPosition ?: missingField(reader, "coursePathLevelPosition"),
            learningPath = next_learningPath ?: missingField(reader, "learningPath"),
            learningPathLevel = next_learningPathLevel ?: missingField(reader, "learningPathLevel"),
            nextCourse = next_nextCourse,
            nextCoursePathLevelPosition = next_nextCoursePathLevelPosition ?: missingField(reader, "nextCoursePathLevelPosition"),
            nextLearningPathLevel = next_nextLearningPathLevel,
        )
    }
}
