/*
 * Returns a lambda that shows the subtitle of the CreditsPage entry for each page.
 */
package app.paywall2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

internal fun titleContent(arg: Int): @Composable AnimatedContentScope.(Int) -> Unit = { page ->
    val subtitleRes = CreditsPage.entries[page].subtitleRes
    val string = if (subtitleRes == 2131886841) {
        stringResource(subtitleRes, arg)
    } else {
        stringResource(subtitleRes)
    }
    Text(text = string, textAlign = TextAlign.Center)
}
