package app.ui.components

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.button.ButtonStyle
import app.theme.readableContentColor

/** A text button in one of the app's button styles: its face's colour, with a label readable on it. */
@Composable
fun Button(text: String, style: ButtonStyle, onClick: () -> Unit, modifier: Modifier) {
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = style.backgroundColor(true),
            contentColor = readableContentColor(style.backgroundColor(true)),
        ),
    ) {
        Text(text)
    }
}
