/*
 * Writes a learning path's id and slug into an analytics property map, replacing earlier values
 * under those keys.
 */
package analytics.extensions

import app.content.LearningPath

class LearningPathAction(
  private val path: LearningPath,
) : (MutableMap<String, Any?>) -> Unit {

  override fun invoke(map: MutableMap<String, Any?>) {
    map["learning_path_id"] = path.id
    map["learning_path_slug"] = path.slug
  }

}
