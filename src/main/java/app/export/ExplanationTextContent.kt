/*
 * Renders the secondary explanation under the export status. It picks a string by export phase and
 * draws it on a rounded, surface-coloured panel, and draws nothing while the phase is unknown.
 */
package app.export

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import app.theme.Locals
import app.theme.TypographyDefaults
import androidx.compose.ui.res.stringResource
import app.R as Res

class ExplanationTextContent(
    private val timestampReceived: String?,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        state: DataExportState?,
    ) {
        // A null state and a null status both give a null phase, which falls to the else branch
        // below and returns before any Text is emitted.
        val phase: ExportPhase? = state?.status?.phase
        val text = when (phase) {
            ExportPhase.Compiling -> stringResource(
                id = Res.string.we_ll_notify_you_via_email_when_your_data_export_is_ready_do_not_close_this_page,
                state?.recipient ?: "",
            )
            // The Ready message is filled with the received timestamp given at construction, or
            // with an empty string when that is null.
            ExportPhase.Ready -> stringResource(
                id = Res.string.check_your_email_at_x_to_download_your_data_export,
                timestampReceived ?: "",
            )
            else -> return
        }
        val surfaceColor = MaterialTheme.colorScheme.surface
        val shape = Locals.LocalShapes.current.medium
        Text(
            text = text,
            modifier = Modifier.background(surfaceColor, shape).padding(
                horizontal = 20.dp,
                vertical = 16.dp,
            ).fillMaxWidth(),
            color = contentColorFor(surfaceColor),
            style = TypographyDefaults.localTextStyles.current.bodyMedium,
        )
    }
}
