/*
 * Holds two composable lambdas as fixed values. A draws nothing. B, which runs inside an
 * AnimatedVisibilityScope, shows a string resource as small body text in the onSurface colour at
 * 60% opacity.
 */
package endstate

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.TypographyDefaults.localTextStyles as LocalTextStyles

internal object EndstateLambdas {
    val ENDSTATE_LAMBDA_A: @Composable (() -> Unit) = {
    }

    val ENDSTATE_LAMBDA_B: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        Text(
            text = stringResource(2131886385),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            style = LocalTextStyles.current.bodySmall
        )
    }
}
