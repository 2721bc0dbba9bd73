package bottomsheet

import androidx.compose.runtime.ProduceStateScope
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transform

/**
 * produceState's producer for the sheet: on every back stack change the sheet is hidden first,
 * then the top entry (or null) becomes the retained entry. Before attach it reads an empty stack.
 */
class RetainedEntryProducer(val navigator: BottomSheetNavigator) : suspend (ProduceStateScope<NavBackStackEntry?>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<NavBackStackEntry?>) {
        val backStack = if (navigator.visible.value) navigator.navigatorState.backStack else MutableStateFlow(emptyList())
        backStack
            .transform { entries ->
                try {
                    navigator.sheetState.hide()
                } catch (_: CancellationException) {
                    // a cancelled hide must not end the producer
                } finally {
                    emit(entries.lastOrNull())
                }
            }
            .collect { scope.value = it }
    }
}
