package app.alerts

import androidx.compose.runtime.MutableState
import app.ui.errors.BannerAlert

// Action 0 runs the captured callback; any other action stores the value in the captured state.
class RetryOrSetStateAction(private val target: Any, private val action: Int) : (Any?) -> Unit {

    /**
     * The casts hold only if action 0 is paired with a no-argument function and any other action
     * with a MutableState of BannerAlert?; a mismatch throws ClassCastException at invocation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // Action 0 requires the value to be a BannerAlert and throws otherwise, even
                // though the value itself is unused.
                value as BannerAlert
                (target as () -> Unit).invoke()
            }
            else -> (target as MutableState<BannerAlert?>).value = value as BannerAlert?
        }
    }
}
