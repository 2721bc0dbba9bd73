/*
 * Builds the picker's lazy-list content: one header under the fixed key "header", then one row per
 * reason keyed by its id. All rows share the content type null.
 */
package app.cancel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class ReasonListContent(
	private val reasons: CancellationReason,
	private val selectedReason: MutableState<String>,
	private val onReasonSelected: (Reason) -> Unit
) : (LazyListScope) -> Unit {
	override fun invoke(scope: LazyListScope) {
			scope.item(key = "header", content = ReasonHeaderHolder.HEADER)

			// Lazy lists reject duplicate keys, so reason ids must be unique and must differ from
			// "header".
			scope.items(
				count = reasons.items.size,
				key = ItemKeyLookup(reasons.items, ReasonIdProperty.ID_PROPERTY),
				contentType = ItemContentLookup(reasons.items, NullSelectorFunction.NULL_FUNCTION),
				itemContent = { index -> ReasonRowContent(reasons.items, index, selectedReason, onReasonSelected) }
			)
		}
}
