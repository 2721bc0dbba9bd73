/*
 * Label for a skip text button: it shows the login_skip string at 16sp in onSurface at 60%
 * opacity, with the weight and decoration taken from e1.D_2.e and l1.i_2.c.
 */
package onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

internal val TextButtonLabel: @Composable RowScope.() -> Unit = {
  Text(
    text = stringResource(R.string.login_skip),
    color = MaterialTheme.colorScheme.onSurface.copy(0.6f),
    fontSize = 16.sp,
    fontWeight = e1.D_2.e,
    textDecoration = l1.i_2.c,
  )
}
