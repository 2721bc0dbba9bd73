package app.api.adapters

/**
 * Levels hold only the base level fragment, without courses.
 */
data class LearningPathWithLevels(
  val __typename: kotlin.String,
  val levels: kotlin.collections.ArrayList<Level>,
  val learningPath: LearningPath,
) : OperationResult.ResultData {
  data class Level(
    val __typename: kotlin.String,
    val learningPathLevel: LearningPathLevel,
  )
}
