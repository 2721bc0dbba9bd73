/*
 * Writes the endstate step value into a property map, then runs the optional callback, which may
 * overwrite that key.
 */
package analytics.extensions

class EndstateStepProperties(
    private val step: LeaguesTracker.LeaguesEvent,
    private val callback: (MutableMap<String, Any?>.() -> Unit)?,
) : (MutableMap<String, Any?>) -> Unit {

    override fun invoke(it: MutableMap<String, Any?>) {
        it["endstate_step"] = step.value

        callback?.invoke(it)
    }
}
