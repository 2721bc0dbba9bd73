/*
 * Defines a GraphQL query, with no variables, that fetches suggested content made of elective
 * courses and learning paths, each path with its levels and their courses. The document string
 * carries the query followed by the four fragment definitions it spreads.
 * SuggestedContentFieldAdapter decodes the response into Data. Each list element pairs its
 * __typename with an object holding the fragment's fields, so course data appears as CourseBrief
 * both directly and inside learning path levels.
 */
package app.graphql.queries

import app.adapters.SuggestedContentFieldAdapter
import app.api.adapters.CourseBrief
import app.api.adapters.LearningPathWithLevelsAndCourses
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class SuggestedNuxContentQuery : Query<SuggestedNuxContentQuery.Data> {
    companion object {
        /**
         * The fragment definitions follow the query in the same string.
         * learningPathWithLevelsAndCourses spreads learningPath and learningPathLevelWithCourses,
         * and the latter reuses courseBrief, so removing any one definition leaves a spread
         * pointing at nothing.
         */
        const val OPERATION_DOCUMENT =
            "query suggestedNuxContent { suggestedContent { electiveCourses { __typename ...courseBrief } learningPaths { __typename ...learningPathWithLevelsAndCourses } } }  fragment courseBrief on Course { id slug title description introText imageUrl lessonCount exerciseCount percentComplete desktopOnly isNew previouslyEnrolled retiringOn collaborators { image link name } }  fragment learningPath on LearningPath { id slug currentLevel defaultOrder title shortTitle description iconUrl imageUrl isEnrolled percentComplete suggestedCourseSlug wasRecommended colorScheme { s500 } }  fragment learningPathLevelWithCourses on LearningPathLevel { title number introText percentComplete courses { __typename ...courseBrief } }  fragment learningPathWithLevelsAndCourses on LearningPath { __typename ...learningPath levels { __typename ...learningPathLevelWithCourses } }"
    }

    override fun id(): String =
            "49267d84b0af793a175278cae6b56496b690f027e9188dfc764e9b276480f715"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "suggestedNuxContent"

    override fun adapter(): Adapter<Data> = SuggestedContentFieldAdapter.obj(false)

    override fun serializeVariables(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean
    ) {
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    // The query has no variables, so all instances are equal.
    override fun equals(other: Any?): Boolean =
            other != null && other.javaClass == SuggestedNuxContentQuery::class.java

    /**
     * The hash comes from the class object, so all instances share it, which is consistent with
     * equals.
     */
    override fun hashCode(): Int = SuggestedNuxContentQuery::class.hashCode()

    data class ElectiveCourse(
            val __typename: String,
            val courseBrief: CourseBrief
    ) {
    }
    data class LearningPath(
            val __typename: String,
            val learningPathWithLevelsAndCourses: LearningPathWithLevelsAndCourses
    ) {
    }
    /**
     * suggestedContent itself is non-null in Data, but either list here may be null, while the
     * elements inside a present list are non-null types.
     */
    data class SuggestedContent(
            val electiveCourses: List<ElectiveCourse>?,
            val learningPaths: List<LearningPath>?
    ) {
    }
    data class Data(
            val suggestedContent: SuggestedContent
    ) : Query.Data {
    }
}
