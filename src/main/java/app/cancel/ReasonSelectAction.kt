package app.cancel

import androidx.compose.runtime.MutableState

/**
 * A click handler that stores the reason's id as the selection and then calls onSelected, in that
 * order.
 */
internal class ReasonSelectAction(
	private val selectedState: MutableState<String>,
	private val reason: Reason,
	private val onSelected: (Reason) -> Unit
) : () -> Unit {
	override fun invoke() = {
		selectedState.value = reason.id
		onSelected(reason)
	}()
}
