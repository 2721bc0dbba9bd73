/*
 * Previews StatusPage with only the default Koji icon as its image, drawn at 120.dp with no
 * content description, so accessibility services treat it as decorative.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import icons.Default
import icons.KojiIcons

@Composable
fun StatusPagePreview(
) {
    StatusPage(
        imageContent = {
            Image(
                imageVector = KojiIcons.Default,
                contentDescription = null,
                modifier = Modifier
                    .size(120.dp)
            )
        },
    )
}
