/*
 * Acts either as an analytics parameter writer or as an effect body, chosen by kind, with first
 * and second holding the values captured for that mode. In mode 0 it records the recommended and
 * clicked level ids plus the learning path's id and slug. Any other kind returns an
 * EffectHostDisposer built from the key and host.
 */
package analytics.extensions

import app.content.LearningPath
import app.content.LearningPathLevel
import effects.EffectHost
import effects.EffectHostDisposer

class LearningPathTrackAction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val learningPath = first as LearningPath
                val level = second as LearningPathLevel
                @Suppress("UNCHECKED_CAST")
                val params = p1 as MutableMap<String, Any?>
                params["recommended_level"] = learningPath.recommendedLevel.id
                params["clicked_level"] = level.id
                params["learning_path_id"] = learningPath.id
                params["learning_path_slug"] = learningPath.slug
                return Unit
            }
            else -> {
                // DisposableEffect body: the returned result is disposed with the effect.
                val key = first as String
                val host = second as EffectHost
                return EffectHostDisposer(key, host)
            }
        }
    }
}
