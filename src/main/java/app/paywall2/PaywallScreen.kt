/*
 * Composes a review block as a column spaced 16. It holds a row of five star icons, then a
 * titleMedium text line, then a row with the left and right badges spaced 32. Each node goes
 * through the same sequence: r, then o(constructor) or z, then measure policy, locals, the
 * key-hash call only when needed, and finally the modifier. Each of the three r calls is paired
 * with one s.T(true), closing in this order: star row, badge row, outer column.
 */
package app.paywall2

import app.theme.AppTypography
import app.theme.LocalAppTypography
import app.theme.accentPalette

object PaywallScreen {
    @JvmStatic
    fun Content(modifier: androidx.compose.ui.d_2, composer: e0.i_2, changed: Int)
    {
        val s = composer.p(1588325333)
        // Adds 4 when s.J(modifier) is true and 2 otherwise; for example, changed 0 with J true
        // gives 4.
        val realChanged1 = changed or (if (s.J(modifier)) 4 else 2)
        // A receives bit 0 and whether the low two bits differ from 2. For example, changed 0 with
        // J false gives A(0, false), while the restart's changed or 1 gives A(1, true). A false
        // result goes straight to s.v().
        if (s.A(realChanged1 and 1, (realChanged1 and 3) != 2)) {
            val arrangement = F.q_2.a(F.c_2.g(16f), q0.d_2.a_2.n, s, 54)
            val keyHash = s.P
            val locals = s.P()
            val cover = androidx.compose.ui.c_2.c(modifier, s)
            val constructor = P0.e_2.a_2.b_5
            s.r()
            if (s.O) {
                s.o(constructor)
            } else {
                s.z()
            }
            val setMeasurePolicy = P0.e_2.a_2.f
            D7.T0_2.a(s, setMeasurePolicy, arrangement)
            val setLocals = P0.e_2.a_2.e_4
            D7.T0_2.a(s, setLocals, locals)
            val setKeyHash = P0.e_2.a_2.g
            if (s.O || s.f() != keyHash) {
                Y5.n_2.a(keyHash, s, keyHash, setKeyHash)
            }
            val setModifier = P0.e_2.a_2.d_4
            D7.T0_2.a(s, setModifier, cover)

            // row of five stars
            val top = q0.d_2.a_2.j
            // The star row uses F.c_2.a spacing and the same q0.d_2.a_2.j value that the badge row
            // uses.
            val starRow = F.s0_2.a(F.c_2.a, top, s, 0)
            val starKeyHash = s.P
            val starLocals = s.P()
            val base = androidx.compose.ui.d_2.a_2.b
            val starModifier = androidx.compose.ui.c_2.c(base, s)
            s.r()
            if (s.O) {
                s.o(constructor)
            } else {
                s.z()
            }
            D7.T0_2.a(s, setMeasurePolicy, starRow)
            D7.T0_2.a(s, setLocals, starLocals)
            if (s.O || s.f() != starKeyHash) {
                Y5.n_2.a(starKeyHash, s, starKeyHash, setKeyHash)
            }
            D7.T0_2.a(s, setModifier, starModifier)
            s.K(-1481453481)
            for (i: Int in 0 until 5) {
                val star = V.i_2.a()
                // Each star is 32 in size and tinted with shade 500 of the accent palette built
                // from the value read through a0.C0_2.a_5.
                a0.t1_2.b(star, null, androidx.compose.foundation.layout.g_2.m(base, 32f), accentPalette(s.u(a0.C0_2.a_5) as a0.B0_2).shade(500), s, 0x1B0, 0)
            }
            s.T(false)
            s.T(true)
            a0.h4_2.b(D7.w0_2.j(2131886553, s), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (s.u(LocalAppTypography) as AppTypography).titleMedium, s, 0, 0, 65534)

            // row of the two badges
            val badgeRow = F.s0_2.a(F.c_2.g(32f), top, s, 6)
            val badgeKeyHash = s.P
            val badgeLocals = s.P()
            val badgeModifier = androidx.compose.ui.c_2.c(base, s)
            val badgeConstructor = P0.e_2.a_2.b_5
            s.r()
            if (s.O) {
                s.o(badgeConstructor)
            } else {
                s.z()
            }
            D7.T0_2.a(s, P0.e_2.a_2.f, badgeRow)
            D7.T0_2.a(s, P0.e_2.a_2.e_4, badgeLocals)
            val badgeSetKeyHash = P0.e_2.a_2.g
            if (s.O || s.f() != badgeKeyHash) {
                Y5.n_2.a(badgeKeyHash, s, badgeKeyHash, badgeSetKeyHash)
            }
            D7.T0_2.a(s, P0.e_2.a_2.d_4, badgeModifier)
            ReviewBadges.LeftBadge(0L, null, s, 0, 3)
            ReviewBadges.RightBadge(0L, null, s, 0, 3)
            s.T(true)
            s.T(true)
        }
        else {
            s.v()
        }
        // When s.V() is non-null, its d gets a lambda that re-runs Content with bit 0 of changed
        // set.
        s.V()?.d = { ss: e0.i_2, _: Int -> Content(modifier, ss, changed or 1) }
    }
}
