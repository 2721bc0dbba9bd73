/*
 * Renders the inside of a course status pill. `Retiring` and `New` show their style's string
 * resource in uppercase, and `Complete` shows a small check icon. Neither branch sets a color;
 * both rely on the `LocalContentColor` that the caller provides.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.CheckBold
import app.icons.FilledIcons
import app.theme.TypographyDefaults

@Composable
internal fun StatusLabelContent(status: ContainerStyle) {
    when (status) {
        ContainerStyle.Retiring, ContainerStyle.New -> {
            Text(
                text = stringResource(status.resId).uppercase(),
                style = TypographyDefaults.localTextStyles.current.overline
            )
        }

        ContainerStyle.Complete -> {
            // The icon is 20dp with 4dp padding on each side, leaving 12dp for the check glyph.
            Icon(
                imageVector = FilledIcons.CheckBold,
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(4.dp)
            )
        }
    }
}
