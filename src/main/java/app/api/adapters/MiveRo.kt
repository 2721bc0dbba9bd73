/*
 * Holds the parsed MiveRo fragment: a typename, a required gameboard, an optional learning path
 * context, and the course brief fields read from the same object. The nested classes that have
 * __typename pair a typename with data from another fragment type.
 */
package app.api.adapters

import com.apollographql.apollo.api.Fragment

data class MiveRo(
  val __typename: String,
  val gameboard: Gameboard,
  val learningPathContext: LearningPathContext?,
  val courseBrief: CourseBrief,
) : Fragment.Data {
  data class Gameboard(
    val recommendedLessonSlug: String?,
    val levels: List<Level>,
  )

  data class LearningPath(
    val __typename: String,
    val learningPath: app.api.adapters.LearningPath,
  )

  /**
   * nextCourse and nextLearningPathLevel may be null, while both position fields are plain Ints.
   */
  data class LearningPathContext(
    val coursePathLevelPosition: Int,
    val learningPath: LearningPath,
    val learningPathLevel: LearningPathLevel,
    val nextCourse: NextCourse?,
    val nextCoursePathLevelPosition: Int,
    val nextLearningPathLevel: NextLearningPathLevel?,
  )

  data class LearningPathLevel(
    val __typename: String,
    val learningPathLevel: app.api.adapters.LearningPathLevel,
  )

  data class Level(
    val __typename: String,
    val gameboardLevel: GameboardLevel,
  )

  data class NextCourse(
    val __typename: String,
    val courseBrief: CourseBrief,
  )

  data class NextLearningPathLevel(
    val __typename: String,
    val learningPathLevel: app.api.adapters.LearningPathLevel,
  )
}
