/*
 * Returns to the previous screen once the loading state is Loaded; other states do nothing.
 */
package app.lesson

import androidx.compose.runtime.MutableState
import app.navigation.Navigator
import loading.LoadingState

internal fun CheckoutStateCoroutine(navigator: Navigator, state: MutableState<LoadingState<Unit, Unit>>) {
    if (state.value is LoadingState.Loaded) {
        navigator.navigateToLastScreen()
    }
}
