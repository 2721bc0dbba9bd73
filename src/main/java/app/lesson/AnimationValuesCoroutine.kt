package app.lesson

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Reveals the message and button after eight seconds.
internal fun CoroutineScope.AnimationValuesCoroutine(mutableState: MutableState<Boolean>) {
    launch {
        // Cancelled with the effect's scope, so leaving early never sets the flag.
        delay(8000L)
        mutableState.value = true
    }
}
