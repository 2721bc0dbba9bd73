/*
 * Emits one icon-and-label row per feature, in list order, with spacing, icon size and label style
 * all chosen by compact. Each row's node is set up by hand through the composer in a fixed order:
 * the arrangement, then the locals, then the key hash only when needed, then the modifier, and
 * only after that its children.
 */
package app.paywall2

import app.paywallmodel.PaywallModel
import app.theme.AppTypography
import app.theme.LocalAppTypography
import app.ui.components.ImageComponents

class FlowRowItems(val items: List<PaywallModel.Feature>, val compact: Boolean) : (F.T_2, e0.i_2, Int) -> Unit
{
    override fun invoke(scope: F.T_2, composer: e0.i_2, changed: Int) {
        // composer.A gets bit 0 of changed and whether changed and 17 differs from 16; for
        // example, changed 16 gives A(0, false). A false result skips every row and calls v
        // instead.
        if (composer.A(changed and 1, (changed and 17) != 16)) {
            for (item in items) {
                // Compact mode uses 16 spacing and 24 icons; otherwise the values are 4 and 20.
                val arrangement = F.s0_2.a(F.c_2.g(if (compact) 16f else 4f), q0.d_2.a_2.k, composer, 48)
                // each item is laid out as a row: icon followed by its label
                val keyHash = composer.D()
                val locals = composer.y()
                val base = androidx.compose.ui.d_2.a_2.b
                val rowModifier = androidx.compose.ui.c_2.c(base, composer)
                val constructor = P0.e_2.a_2.b_5
                if (composer.t() == null) {
                    D7.i0_2.a()
                    throw NullPointerException()
                }
                composer.r()
                if (composer.l()) {
                    composer.o(constructor)
                } else {
                    composer.z()
                }
                D7.T0_2.a(composer, P0.e_2.a_2.f, arrangement)
                D7.T0_2.a(composer, P0.e_2.a_2.e_4, locals)
                val setKeyHash = P0.e_2.a_2.g
                // t2.c_2.a runs only when l() is true or when f() no longer matches keyHash.
                if (composer.l() || composer.f() != keyHash) {
                    t2.c_2.a(keyHash, composer, keyHash, setKeyHash)
                }
                D7.T0_2.a(composer, P0.e_2.a_2.d_4, rowModifier)
                ImageComponents.Image(item.icon, androidx.compose.foundation.layout.g_2.m(base, if (compact) 24f else 20f), null, composer, 0, 1020)
                val label = item.label
                val style = if (compact) {
                    composer.K(-1753704035)
                    (composer.u(LocalAppTypography) as AppTypography).labelLarge
                } else {
                    composer.K(-1753702692)
                    (composer.u(LocalAppTypography) as AppTypography).labelSmall
                }
                composer.B()
                a0.h4_2.b(label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534)
                // Each item gets exactly one H call, made after its label, which pairs with the r
                // call made before its node setup.
                composer.H()
            }
        } else {
            composer.v()
        }
    }
}
