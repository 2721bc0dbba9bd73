package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

/**
 * Written from its caller (onboarding's AnswerCard; the tree has no AnswerImage): a survey answer's
 * picture, tinted by [colorFilter] where given. The answer's text labels it, so the picture has no
 * description of its own.
 */
@Composable
fun AnswerImage(@DrawableRes image: Int, modifier: Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(image), contentDescription = null, modifier = modifier, colorFilter = colorFilter)
}
