/*
 * Supplies the row content for a social sign-in button: one filled login icon with no content
 * description.
 */
package app.course.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.icons.FilledIcons
import app.icons.LoginApple as LoginAppleIcon

val socialSignInButtonContent: @Composable RowScope.() -> Unit = {
    Icon(FilledIcons.LoginAppleIcon, null)
}
