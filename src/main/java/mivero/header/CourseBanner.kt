package mivero.header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.PaletteColor

/** Written from its caller (MiveRoScreen): the banner over the course header, in the course's colour. */
@Composable
fun CourseBanner(palette: PaletteColor, onClick: () -> Unit, modifier: Modifier) {
    Text(
        "Start your first lesson",
        style = MaterialTheme.typography.labelLarge,
        modifier = modifier
            .background(palette.resolveColor().colorAt(200))
            .clickable(onClick = onClick)
            .statusBarsPadding()
            .padding(12.dp),
    )
}
