package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/** Loads the image at [url] over what lies beneath it (cropped to fill [modifier]'s bounds). */
@Composable
fun replaceWithImage(url: String, modifier: Modifier = Modifier) {
    AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}
