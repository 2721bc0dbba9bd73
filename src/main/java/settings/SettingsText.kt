package settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.TypographyDefaults

/**
 * One settings row: an optional 24 dp icon, the text with an optional subtitle under it, and
 * optional content at the end (a switch, a selector), the text in [textStyle] (the body style when
 * null). The row is clickable when [onClick] is given.
 */
@Composable
fun SettingsText(
    text: String,
    leadingIcon: ImageVector? = null,
    modifier: Modifier = Modifier,
    trailingContent: (@Composable () -> Unit)? = null,
    subtitle: String? = null,
    onClick: (() -> Unit)? = null,
    textStyle: TextStyle? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (leadingIcon != null) {
            Icon(leadingIcon, contentDescription = null, modifier = Modifier.size(24.dp))
            Box(Modifier.width(16.dp))
        }
        Column(Modifier.weight(1f)) {
            Text(text, style = textStyle ?: TypographyDefaults.localTextStyles.current.bodyMedium)
            if (subtitle != null) {
                Text(subtitle, style = TypographyDefaults.localTextStyles.current.bodySmall)
            }
        }
        trailingContent?.invoke()
    }
}

/**
 * A settings row that is an action: the text, in [textStyle] (the body style when null), with the
 * [label] (a value, such as an experiment's variant) at its end when given; clickable when
 * [onClick] is given.
 */
@Composable
fun SettingsTextWithAction(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle? = null,
    onClick: (() -> Unit)? = null,
    label: String? = null,
) {
    val style = textStyle ?: TypographyDefaults.localTextStyles.current.bodyMedium
    val rowModifier = modifier
        .fillMaxWidth()
        .let { if (onClick != null) it.clickable(onClick = onClick) else it }
        .padding(horizontal = 16.dp, vertical = 12.dp)
    if (label == null) {
        Text(text = text, style = style, modifier = rowModifier)
    } else {
        Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
            Text(text = text, style = style, modifier = Modifier.weight(1f))
            Text(text = label, style = TypographyDefaults.localTextStyles.current.bodySmall)
        }
    }
}
