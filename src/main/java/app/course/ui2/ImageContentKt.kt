/*
 * Draws a nux Image by switching on its subtype. Resource and Vector images are painted with an
 * optional tint. Remote images show only a placeholder. Lottie images play in a square box.
 */
package app.course.ui2

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.nux.Image
import app.nux.Image.Lottie
import app.nux.Remote
import app.nux.Resource
import app.nux.Vector
import app.theme.ButtonColors
import androidx.compose.foundation.Image as FoundationImage

@Composable
fun ImageContent(image: Image, modifier: Modifier, colorFilter: ColorFilter? = ButtonColors.colors(LocalContentColors.current)) {
    when (image) {
        is Resource -> {
            FoundationImage(
                painter = painterResource(image.res),
                contentDescription = null,
                modifier = modifier,
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                colorFilter = colorFilter
            )
        }
        is Vector -> {
            PainterImage(image.image, modifier, colorFilter);
        }
        is Remote -> {
            ImageComponents.imageWithPlaceholder(null, modifier);
        }
        is Lottie -> {
            // The state holder always carries the latest res. aspectRatio(1f, false) keeps the
            // animation square.
            LottieImage(rememberUpdatedState(image.res), modifier.aspectRatio(1f, false));
        }
    }
}

/**
 * Used by the Vector branch with the same default tint as ImageContent.
 */
@Composable
fun PainterImage(image: ImageVector, modifier: Modifier, colorFilter: ColorFilter? = ButtonColors.colors(LocalContentColors.current)) {
    FoundationImage(imageVector = image, contentDescription = null, modifier = modifier, colorFilter = colorFilter)
}
