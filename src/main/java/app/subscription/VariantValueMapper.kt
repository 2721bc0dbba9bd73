package app.subscription

import com.amplitude.experiment.Variant

/**
 * Maps a flag's assigned variant to a value: "on" to [on], "control" to [control] (either case),
 * anything else, or no assignment, to [defaultValue], or to [control] when there is no default.
 */
class VariantValueMapper<T : Any>(
    private val defaultValue: T?,
    private val control: T,
    private val on: T,
) : suspend (Variant?) -> T {
    override suspend fun invoke(variant: Variant?): T = when (variant?.value?.lowercase()) {
        "on" -> on
        "control" -> control
        else -> defaultValue ?: control
    }
}
