package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * Written from its callers (CourseCard, CourseHeader): a remote image in the given bounds, over a
 * plain surface that shows while it loads and where there is no image.
 */
object ImageComponents {
    @Composable
    fun imageWithPlaceholder(asset: String?, modifier: Modifier) {
        Box(modifier.background(MaterialTheme.colorScheme.surfaceVariant)) {
            if (asset != null) {
                AsyncImage(model = asset, contentDescription = null, modifier = modifier, contentScale = ContentScale.Fit)
            }
        }
    }
}
