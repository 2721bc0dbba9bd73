/*
 * Chooses the headline status line for the export from the phase alone and shows it at full width
 * in the body text style.
 */
package app.export

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.TypographyDefaults
import app.R as Res

class PrimaryTextContent(
    private val dateRequested: String?,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        phase: ExportPhase?,
    ) {
        // Null and every ExportPhase value are covered, so the when needs no else. Null means the
        // status is still being retrieved.
        val text = when (phase) {
            null -> stringResource(Res.string.retrieving_export_status)
            // The requested date falls back to an empty string when it has not been formatted.
            ExportPhase.Compiling -> stringResource(Res.string.requesting_data_export_from, dateRequested ?: "")
            ExportPhase.Ready -> stringResource(Res.string.data_export_received)
        }
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = TypographyDefaults.localTextStyles.current.bodyMedium,
        )
    }
}
