/*
 * Holds one shared pager title lambda that forwards the page index, as a JVM field.
 */
package app.paywall2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

internal object PagerTitleLambdas {
    @JvmField
    val pagerTitleContent: @Composable AnimatedContentScope.(Int) -> Unit = { page -> PagerTitleContent(page) }
}
