package app.api.adapters

/**
 * The same as LearningPathWithLevels, except each level also carries its courses.
 */
data class LearningPathWithLevelsAndCourses(
  val __typename: kotlin.String,
  val levels: kotlin.collections.ArrayList<Level>,
  val learningPath: LearningPath,
) : OperationResult.ResultData {
  data class Level(
    val __typename: kotlin.String,
    val learningPathLevelWithCourses: LearningPathLevelWithCourses,
  )
}
