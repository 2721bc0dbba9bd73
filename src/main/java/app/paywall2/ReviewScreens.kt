package app.paywall2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The paywall's review sections (PaywallItemBuilder's plan comparison). */
object ReviewScreens {
    @Composable
    fun PlanComparison(modifier: Modifier, content: @Composable () -> Unit) {
        Column(modifier) { content() }
    }
}

/** Shared section content; the plan comparison's table is in no file of the tree, so it is empty. */
object PaywallLambdas {
    val planComparisonContent: @Composable () -> Unit = {}
}
