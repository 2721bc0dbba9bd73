/*
 * Stores the step target's tracking value under "target" in an analytics parameter map.
 */
package analytics.extensions

import lesson.Lesson.Step

class TargetTrackAction(
    val target: Step.Target
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(params: MutableMap<String, Any?>) {
        params["target"] = this.target.trackingValue()
    }
}
