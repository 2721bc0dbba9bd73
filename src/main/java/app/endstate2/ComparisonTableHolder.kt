/*
 * Shows the centered header title of the comparison table, with a premium label from the
 * subscription plan string, through a composable lambda that runs in a column scope.
 */
package app.endstate2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.jalmeza.android.R

/**
 * Holds the lambda as a value so callers can pass it wherever a ColumnScope content slot is
 * expected.
 */
object ComparisonTableHolder {
    // Header content of the comparison table
    val comparisonTable: @Composable ColumnScope.() -> Unit = {
        IridescentTitle(
            modifier = Modifier
                .padding(bottom = 40.dp),
            text = stringResource(2131886851),
            premiumText = stringResource(R.string.subscription_plan_premium),
            TextAlign.Center
        )
    }
}
