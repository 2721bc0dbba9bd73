/*
 * Renders one experiment row in a lazy list. It looks up the item at the given index and shows its
 * title and action through SettingsTextWithAction, capped at Dialog.dialogWidth.
 */
package compose.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import experiments.model.ExperimentItem
import modifiers.maxWidth
import settings.SettingsTextWithAction

class ItemComposable(val items: List<ExperimentItem>) :
    (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Scope uses bits 1-3 and index uses bits 4-6. Each is compared only when the caller's
        // field for it is zero.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }

        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }

        // The row runs unless bit 0 is clear and bits 1, 4 and 7 are all set. Unchanged scope
        // gives 2 and unchanged index gives 16; bit 7 has to come from the caller.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val item: ExperimentItem = this.items.get(index = index)
            composer.startReplaceGroup(-520832034)
            SettingsTextWithAction(
                item.title,
                Modifier.maxWidth(Dialog.dialogWidth),
                null,
                null,
                item.action,
                null,
                null,
                composer,
                0,
                108
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
