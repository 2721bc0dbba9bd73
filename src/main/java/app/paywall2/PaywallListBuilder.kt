/*
 * Fills a lazy list with seven items in a fixed order: plan picker, social proof, value
 * proposition, course catalog, plan comparison, closing and footer. Only the middle four items
 * have string keys. The plan picker alone receives plans, callbacks and enabled. The value
 * proposition and comparison items get modifier, while the catalog, closing and footer items get
 * tail.
 */
package app.paywall2

class PaywallListBuilder(val plans: app.billing.Product?, val offset: Float, val header: (String) -> Unit, val footer: (subscription.Product) -> Unit, val enabled: Boolean, val onClick: () -> Unit, val modifier: androidx.compose.ui.Modifier, val columns: Int, val tail: androidx.compose.ui.Modifier) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit
{
    override fun invoke(lazy: androidx.compose.foundation.lazy.LazyListScope) {
        lazy.item(null, content = PlanPickerItem(plans, offset, header, footer, enabled, onClick))
        lazy.item("maturepaywall_socialproof", content = SocialProofItem(offset))
        lazy.item("maturepaywall_valueprop", content = ValuePropItem(modifier, columns))
        lazy.item("maturepaywall_coursecatalog", content = CourseCatalogItem(tail, columns))
        lazy.item("maturepaywall_plancomparison", content = PaywallItemBuilder(modifier))
        lazy.item(null, content = ClosingItem(tail, columns))
        lazy.item(null, content = FooterItem(tail))
    }
}
