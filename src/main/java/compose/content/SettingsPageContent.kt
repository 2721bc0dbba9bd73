/*
 * Column content for the settings sheet: it draws Dialog.ItemList filling the available size and
 * passes 6, which ItemList reads as an unchanged modifier.
 */
package compose.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class SettingsPageContent : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            Dialog.ItemList(Modifier.fillMaxSize(), composer, 6)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
