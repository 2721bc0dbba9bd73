/*
 * Draws one reason as a selectable button whose highlight follows the shared selection state.
 * Reading selectedState.value during composition makes the row recompose whenever any row changes
 * the selection.
 */
package app.cancel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.endstate2.EndstateDimens
import app.ui.extensions.maxContentWidth
import app.ui.components.ActionButton

@Composable
internal fun LazyItemScope.ReasonRowContent(
	items: List<Reason>,
	index: Int,
	selectedState: MutableState<String>,
	onSelected: (Reason) -> Unit
) {
		val reason = items.get(index)
		val selected = selectedState.value == reason.id
		ActionButton(
			selected = selected,
			content = {
				ReasonTitleContent(reason)
			},
			onClick = remember(selectedState, reason, onSelected) {
				ReasonSelectAction(
					selectedState,
					reason,
					onSelected
				)
			},
			modifier = Modifier
				.padding(horizontal = 24.dp)
				.maxContentWidth(EndstateDimens.contentWidth)
		)
}
