/*
 * Describes the MiveRo GraphQL operation, which fetches one course by slug through courseV2 and
 * hands the response to CourseV2Adapter. The course payload lives in the MiveRo fragment class,
 * reached through Data.courseV2. That payload covers the course brief, the gameboard levels and
 * nodes, and the learning-path context with the next course and level.
 */
package app.graphql.queries

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.api.adapters.MiveRo
import app.adapters.CourseV2Adapter

/**
 * As a data class, two queries for the same slug compare equal.
 */
data class MiveRoQuery(
  val slug: String,
) : Query<MiveRoQuery.Data> {
  /**
   * Response parsing goes through CourseV2Adapter, wrapped by obj with buffering turned off.
   */
  override fun adapter(): Adapter<Data> = CourseV2Adapter.obj(false)

  override fun id(): String = "04d72cd5efdf7e145efd3eb494727bd0419760afd6c5115ceb386ec7c3b08471"

  /**
   * The slug is nested as input.by.slug.slug. The gameboard's currentLessonSlug is aliased to
   * recommendedLessonSlug, so the parsed field carries the alias name. courseBrief is spread
   * twice, once for the course and once for nextCourse, and learningPathLevel is spread for both
   * the current and the next level.
   */
  override fun document(): String =
    "query MiveRo(\$slug: String!) { courseV2(input: { by: { slug: { slug: \$slug }  }  } ) { __typename ...miveRo } }  fragment courseBrief on Course { id slug title description introText imageUrl lessonCount exerciseCount percentComplete desktopOnly isNew previouslyEnrolled retiringOn collaborators { image link name } }  fragment gameboardNode on GameboardNode { lessonSlug lessonTitle nextPracticeSlug status isPremiumLocked }  fragment gameboardLevel on GameboardLevel { slug name percentComplete contentAccessStatus descriptionBullet1 descriptionBullet2 hideNameAndDescription nodes { __typename ...gameboardNode } }  fragment learningPath on LearningPath { id slug currentLevel defaultOrder title shortTitle description iconUrl imageUrl isEnrolled percentComplete suggestedCourseSlug wasRecommended colorScheme { s500 } }  fragment learningPathLevel on LearningPathLevel { title number introText percentComplete courses { slug } }  fragment miveRo on Course { __typename ...courseBrief gameboard { recommendedLessonSlug: currentLessonSlug levels { __typename ...gameboardLevel } } learningPathContext { coursePathLevelPosition learningPath { __typename ...learningPath } learningPathLevel { __typename ...learningPathLevel } nextCourse { __typename ...courseBrief } nextCoursePathLevelPosition nextLearningPathLevel { __typename ...learningPathLevel } } }"

  override fun name(): String = "MiveRo"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Only slug is written. withDefaultValues is ignored because the single variable is required.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("slug")
    StringAdapter.toJson(writer, customScalarAdapters, slug)
  }

  /**
   * Unlike the roots in the other queries, courseV2 is declared non-null here. Null checks start
   * one level down, at the fragment data.
   */
  data class Data(
    val courseV2: CourseV2,
  ) : Query.Data

  /**
   * courseV2 itself is non-null in Data, but the miveRo fragment data is nullable. Check it
   * before reading course fields.
   */
  data class CourseV2(
    val __typename: String,
    val miveRo: MiveRo?,
  )

}
