package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

/** Whether the bottom bar shows for the current destination. */
object VisibilityState {
    /**
     * Remembered for each predicate (MainNavHostContent remembers one per destination): the
     * predicate's answer when no screen has asked for the bar (null request).
     */
    fun rememberVisibility(predicate: (Boolean?) -> Boolean, composer: Composer): State<Boolean> {
        val predicateChanged = composer.changedInstance(predicate)
        var remembered = composer.rememberedValue()
        if (predicateChanged || remembered === Composer.Empty) {
            remembered = derivedStateOf { predicate(null) }
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        return remembered as State<Boolean>
    }
}
