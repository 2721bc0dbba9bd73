/*
 * Describes the parameterless LearningPaths GraphQL query for the Apollo runtime. Its fixed
 * document fetches every learning path with its levels and every course in one request, and
 * LearningPathsCoursesAdapter parses the reply into Data. Each LearningPath and Course pairs its
 * __typename with a fragment model. With no variables, instances hold no state.
 */
package app.graphql.queries

import app.adapters.LearningPathsCoursesAdapter
import app.api.adapters.CourseBrief
import app.api.adapters.LearningPathWithLevels
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Fetches learning paths and courses.
 */
class LearningPathsQuery : Query<LearningPathsQuery.Data> {
    override fun id(): String {
        return "f9fd63c59fa384907384a9b3faf7b130de6f6941636c51f2a48d95440c2bbd13"
    }

    /**
     * Fetches learning paths and courses.
     */
    override fun document(): String {
        // The two root fields spread fragments defined later in this same string, so every
        // fragment they name must be included here. learningPathWithLevels in turn spreads
        // learningPath and learningPathLevel.
        return "query LearningPaths { learningPaths { __typename ...learningPathWithLevels } courses { __typename ...courseBrief } }  fragment learningPath on LearningPath { id slug currentLevel defaultOrder title shortTitle description iconUrl imageUrl isEnrolled percentComplete suggestedCourseSlug wasRecommended colorScheme { s500 } }  fragment learningPathLevel on LearningPathLevel { title number introText percentComplete courses { slug } }  fragment learningPathWithLevels on LearningPath { __typename ...learningPath levels { __typename ...learningPathLevel } }  fragment courseBrief on Course { id slug title description introText imageUrl lessonCount exerciseCount percentComplete desktopOnly isNew previouslyEnrolled retiringOn collaborators { image link name } }"
    }

    override fun name(): String = "LearningPaths"


    /**
     * Writes nothing, because the operation declares no variables.
     */
    override fun serializeVariables(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean
    ) {
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> {
        return LearningPathsCoursesAdapter.obj(false)
    }

    /**
     * Instances carry no fields, so equality rests only on the runtime class. hashCode() hashes
     * that same class to stay consistent with it.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == this::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    data class Data(
            val learningPaths: List<LearningPath>,
            val courses: List<Course>
    ) : Query.Data

    data class Course(
        val __typename: String,
        val courseBrief: CourseBrief
    )

    data class LearningPath(
        val __typename: String,
        val learningPathWithLevels: LearningPathWithLevels
    )
}
