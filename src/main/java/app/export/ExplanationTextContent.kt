package app.export

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorsLocal
import app.theme.ContentColorKeys
import app.theme.Locals
import app.theme.ButtonColors
import app.theme.TypographyDefaults
import app.ui.extensions.rememberAnnotatedStyleWithArgs

/**
 * Shows the explanatory card only for Compiling and Ready; every other phase renders nothing.
 */
class ExplanationTextContent(
    private val timestampReceived: String?,
): @Composable AnimatedContentScope.(DataExportState?) -> Unit {
    @Composable
    override operator fun invoke(
        scope: AnimatedContentScope,
        state: DataExportState?,
    ) {
        // Null state or null status both give a null phase, which takes the early return below.
        val phase: ExportPhase? = state?.status?.phase
        val text = when (phase) {
            ExportPhase.Compiling -> rememberAnnotatedStyleWithArgs(
                original = Res.string.we_ll_notify_you_via_email_when_your_data_export_is_ready_do_not_close_this_page,
                tag = state?.recipient,
            )
            // An absent received timestamp becomes an empty string rather than skipping the card.
            ExportPhase.Ready -> rememberAnnotatedStyleWithArgs(
                original = Res.string.check_your_email_at_x_to_download_your_data_export,
                tag = timestampReceived ?: "",
            )
            else -> return
        }
        val surfaceColor = ColorsLocal.LocalTheme.current.surface
        val shape = Locals.LocalPalette.current.dp12Shape
        Text(
            text = text,
            modifier = Modifier.background(surfaceColor, shape).padding(
                horizontal = 20.dp,
                vertical = 16.dp,
            ).fillMaxWidth(),
            color = ButtonColors.textColor(ContentColorKeys.LocalContentColor.current.value, surfaceColor),
            style = TypographyDefaults.localTextStyles.current.bodyMedium,
        )
    }
}
