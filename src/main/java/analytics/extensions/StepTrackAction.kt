/*
 * Adds the step's position and name to an analytics parameter map, replacing any earlier values
 * under those keys.
 */
package analytics.extensions

class StepTrackAction(val stepPosition: Int,
                      val stepName: String
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(params: MutableMap<String, Any?>) {
        params["step_position"] = this.stepPosition
        params["step_name"] = this.stepName
    }
}
