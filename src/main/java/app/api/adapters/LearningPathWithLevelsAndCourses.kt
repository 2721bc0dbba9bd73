/*
 * Holds a learning path beside its levels, each level carrying LearningPathLevelWithCourses so its
 * courses arrive with it.
 */
package app.api.adapters

import com.apollographql.apollo.api.Fragment

data class LearningPathWithLevelsAndCourses(
  val __typename: kotlin.String,
  val levels: kotlin.collections.ArrayList<Level>,
  val learningPath: LearningPath,
) : Fragment.Data {
  data class Level(
    val __typename: kotlin.String,
    val learningPathLevelWithCourses: LearningPathLevelWithCourses,
  )
}
