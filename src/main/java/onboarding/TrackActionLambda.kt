/*
 * Kind 0 runs the captured function. Any other kind stores the captured exercise's url under "url"
 * in the argument map, replacing any earlier value.
 */
package onboarding

import app.lesson.state.Exercise

internal class TrackActionLambda(private val kind: Int, private val captured: Any) : Function1<Any?, Unit> {

    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> (captured as () -> Unit)()
            else -> {
                (argument as MutableMap<String, Any?>)["url"] = (captured as Exercise).url
            }
        }
    }
}
