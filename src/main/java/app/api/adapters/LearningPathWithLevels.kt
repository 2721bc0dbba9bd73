/*
 * Holds a learning path's levels beside the path's own fragment, each level pairing its __typename
 * with LearningPathLevel data.
 */
package app.api.adapters

import com.apollographql.apollo.api.Fragment

data class LearningPathWithLevels(
  val __typename: kotlin.String,
  val levels: kotlin.collections.ArrayList<Level>,
  val learningPath: LearningPath,
) : Fragment.Data {
  data class Level(
    val __typename: kotlin.String,
    val learningPathLevel: LearningPathLevel,
  )
}
