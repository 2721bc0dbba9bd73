package bottomsheet

import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope

class SheetExpandAction(val navigator: BottomSheetNavigator) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sheetState = this.navigator.sheetState
        val draggableState = sheetState.anchoredDraggableState
        val expanded: ModalBottomSheetValue = ModalBottomSheetValue.Expanded
        // Computed before branching, but used only when the sheet is not hidden.
        val containsKey = draggableState.anchors.hasAnchorFor(expanded)

        val currentValue = draggableState.currentValue
        val hidden: ModalBottomSheetValue = ModalBottomSheetValue.Hidden
        // A hidden sheet opens half expanded when that anchor exists.
        val value: ModalBottomSheetValue = if ((currentValue == hidden)) {
            val halfExpanded: ModalBottomSheetValue = ModalBottomSheetValue.HalfExpanded
            val containsKey2 = draggableState.anchors.hasAnchorFor(halfExpanded)
            if (containsKey2) halfExpanded else expanded
        }
        else if (containsKey) {
            expanded
        }
        else {
            hidden
        }

        sheetState.animateTo(value)
    }
}
