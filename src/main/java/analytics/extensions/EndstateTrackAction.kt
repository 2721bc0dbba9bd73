/*
 * Writes the endstate step name into an analytics parameter map, then lets an optional callback
 * add or overwrite entries.
 */
package analytics.extensions

class EndstateTrackAction(
    val endstateArgs: Endstate.EndstateArgs,
    val modifyParams: ((MutableMap<String, Any?>) -> Unit)?
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(params: MutableMap<String, Any?>) {
        params["endstate_step"] = this.endstateArgs.stepName()
        this.modifyParams?.invoke(params)
    }
}
