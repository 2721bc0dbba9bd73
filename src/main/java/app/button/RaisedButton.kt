package app.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.readableContentColor

/**
 * Written from its caller EndstateContent, in its plainest working form: a button in the colours of
 * its style, with a label readable on its face.
 */
@Composable
fun RaisedButton(
    buttonStyle: ButtonStyle,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonStyle.backgroundColor(true),
            contentColor = readableContentColor(buttonStyle.backgroundColor(true)),
            disabledContainerColor = buttonStyle.backgroundColor(false),
            disabledContentColor = readableContentColor(buttonStyle.backgroundColor(false)),
        ),
        content = content,
    )
}
