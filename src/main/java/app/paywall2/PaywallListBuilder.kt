package app.paywall2

class PaywallListBuilder(val plans: hc.d_2, val offset: Float, val header: (Any?) -> Unit, val footer: (Any?) -> Unit, val enabled: Boolean, val onClick: () -> Unit, val modifier: androidx.compose.ui.d_2, val columns: Int, val tail: androidx.compose.ui.d_2) : (H.I_2) -> Unit
{
    override fun invoke(lazy: H.I_2) {
        // Item order defines screen order: the plan picker first, the footer last.
        H.I_2.c(lazy, null, m0.b_2(true, -2056037602, PlanPickerItem(plans, offset, header, footer, enabled, onClick)), 3)
        // The string keys keep the scroll position tied to these sections if items are inserted
        // before them.
        H.I_2.c(lazy, "maturepaywall_socialproof", m0.b_2(true, -339798443, SocialProofItem(offset)), 2)
        H.I_2.c(lazy, "maturepaywall_valueprop", m0.b_2(true, -734202282, ValuePropItem(modifier, columns)), 2)
        H.I_2.c(lazy, "maturepaywall_coursecatalog", m0.b_2(true, -1128606121, CourseCatalogItem(tail, columns)), 2)
        H.I_2.c(lazy, "maturepaywall_plancomparison", m0.b_2(true, -1523009960, PaywallItemBuilder(modifier)), 2)
        // The first and last two items have no key, so they are identified by position only.
        H.I_2.c(lazy, null, m0.b_2(true, -1917413799, ClosingItem(tail, columns)), 3)
        H.I_2.c(lazy, null, m0.b_2(true, 1983149658, FooterItem(tail)), 3)
    }
}
