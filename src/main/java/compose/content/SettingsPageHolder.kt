/*
 * Keeps one shared composable lambda around SettingsPageContent, which Dialog.ToolbarButton passes
 * to SettingsPage as its sheet content.
 */
package compose.content

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object SettingsPageHolder {
    @JvmField
    val sheetContent: ComposableLambda = composableLambdaInstance(
        -542019373,
        false,
        SettingsPageContent()
    )
}
