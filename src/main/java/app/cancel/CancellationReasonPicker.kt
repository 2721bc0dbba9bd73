/*
 * Shows the cancellation reason list and owns its selection, a saveable string state holding the
 * chosen reason's id. ReasonListContent builds the header and rows from that state, and each row
 * writes to it on click before calling onReasonSelected.
 */
package app.cancel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ReasonPicker(cancellationReason: CancellationReason, onReasonSelected: (Reason) -> Unit, modifier: Modifier) {
	val selectedReason = rememberSaveable { mutableStateOf("") }
	val contentPadding = remember { PaddingValues(vertical = 24.dp) }
	val spacedBy = Arrangement.spacedBy(12.dp)
	LazyColumn(
		modifier = modifier,
		contentPadding = contentPadding,
		verticalArrangement = spacedBy,
		horizontalAlignment = Alignment.CenterHorizontally,
		content = remember(cancellationReason, selectedReason, onReasonSelected) {
			ReasonListContent(cancellationReason, selectedReason, onReasonSelected)
		}
	)
}
