/*
 * If forceLoading is true, waits 1500 ms and then sets it false; otherwise it does nothing.
 */
package nux

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ResetLoadingFlagEffect(
    val forceLoading: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        if (forceLoading.value) {
            delay(1500)
            forceLoading.value = false
        }
    }
}
