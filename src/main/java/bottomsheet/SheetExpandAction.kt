package bottomsheet

import kotlinx.coroutines.CoroutineScope

class SheetExpandAction(val navigator: BottomSheetNavigator) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A hidden sheet opens half expanded when that anchor exists, otherwise expanded: the
        // state's own show() makes that choice (its anchors are internal to the material library).
        navigator.sheetState.show()
    }
}
