/*
 * Holds a learning-path level and its courses; each Course pairs the JSON __typename with the
 * CourseBrief read from the same object.
 */
package app.api.adapters

import com.apollographql.apollo.api.Fragment

data class LearningPathLevelWithCourses(
  val title: kotlin.String,
  val number: kotlin.Int,
  val introText: kotlin.String,
  val percentComplete: kotlin.Int,
  val courses: kotlin.collections.ArrayList<Course>,
) : Fragment.Data {
  data class Course(
    val __typename: kotlin.String,
    val courseBrief: CourseBrief,
  )
}
