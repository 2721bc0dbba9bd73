/*
 * Adds a top shadow through drawWithCache, which rebuilds the gradient only when the size or the
 * state it reads changes.
 */
package app.ui.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache

fun Modifier.topShadow(
    shadowHeight: Float
): Modifier = this.drawWithCache(TopShadowLambda(shadowHeight))
