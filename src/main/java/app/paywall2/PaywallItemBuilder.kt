package app.paywall2

class PaywallItemBuilder(val modifier: androidx.compose.ui.d_2) : (H.d_2, e0.i_2, Int) -> Unit
{
    override fun invoke(column: H.d_2, composer: e0.i_2, changed: Int) {
        if (composer.A(changed and 1, (changed and 17) != 16)) {
            // The plan comparison gets this builder's modifier and shared content; flag 48 marks
            // the content as stable.
            ReviewScreens.PlanComparison(modifier, PaywallLambdas.planComparisonContent, composer, 48, 0)
        }
        else {
            composer.v()
        }
    }
}
