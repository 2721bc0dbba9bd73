/*
 * Four composable lambdas draw a Facebook or Google sign-in icon as RowScope content for a button.
 * None of the icons has a content description.
 */
package onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.icons.FilledIcons
import app.icons.GoogleIconHolder
import app.icons.LoginFacebookIcon

internal val firstSocialButton: @Composable RowScope.() -> Unit = {
  Icon(
    LoginFacebookIcon(FilledIcons),
    contentDescription = null,
    tint = Color(0xFF0866FF),
  )
}

internal val secondSocialButton: @Composable RowScope.() -> Unit = {
  Image(
    GoogleIconHolder(FilledIcons),
    contentDescription = null,
  )
}

internal val alternateGoogleSocialButton: @Composable RowScope.() -> Unit = {
  Image(
    GoogleIconHolder(FilledIcons),
    contentDescription = null,
  )
}

/**
 * Because no tint is passed, Icon falls back to its default content-color tint, unlike the fixed
 * color in firstSocialButton.
 */
internal val alternateFacebookSocialButton: @Composable RowScope.() -> Unit = {
  Icon(
    LoginFacebookIcon(FilledIcons),
    contentDescription = null,
  )
}
