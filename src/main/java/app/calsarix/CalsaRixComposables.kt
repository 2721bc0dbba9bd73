/*
 * Provides a module-internal close icon, tagged through notifyWithTag and drawn without a content
 * description.
 */
package app.calsarix

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object CalsaRixComposables {

    @Composable
    internal fun closeIcon() {
        Icon(UxdsIcons.close, modifier = Modifier.notifyWithTag(), contentDescription = null)
    }
}
