package app.paywall2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.endstate2.IridescentTitle

/** Comparison table header: title and subtitle above the table rows. */
val ComparisonTableContent: @Composable ColumnScope.() -> Unit = {
    IridescentTitle(
        Modifier.padding(bottom = 24.dp),
        stringResource(2131886851),
        stringResource(R.string.subscription_plan_premium),
        TextAlign.Center,
    )
}
