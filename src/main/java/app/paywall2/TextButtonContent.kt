/*
 * Holds a RowScope composable lambda, the shape of a Material button's content slot, showing the
 * auth_buttonGoogle string.
 */
package app.paywall2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R as Res

internal val textButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(Res.string.auth_buttonGoogle),
    )
}
