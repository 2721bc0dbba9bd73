package app.paywall2

fun PaywallItemBuilder(modifier: androidx.compose.ui.Modifier): @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit =
{
            // The plan comparison gets this builder's modifier and shared content.
            ReviewScreens.PlanComparison(modifier, PaywallLambdas.planComparisonContent)
}
