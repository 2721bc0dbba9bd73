/*
 * Writes a learning path's id and slug into an analytics map, then adds recommendation properties
 * through CourseRecommendationProperties. Any key the latter writes replaces an earlier entry with
 * the same key.
 */
package analytics.extensions

import app.content.LearningPath
import app.nux.NuxRecommendations

class LearningPathCourseAction(
  private val path: LearningPath,
  private val recommendations: NuxRecommendations,
) : (MutableMap<String, Any?>) -> Unit {

  override fun invoke(map: MutableMap<String, Any?>) {
    map["learning_path_id"] = path.id
    map["learning_path_slug"] = path.slug
    with(CourseRecommendationProperties) { map.putRecommendations(recommendations) }
  }

}
