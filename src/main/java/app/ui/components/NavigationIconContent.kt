/*
 * Renders the navigation-icon area of a top bar. When A accepts the low two bits, it builds a
 * layout node tagged "navigationIcon", with TopAppBarHorizontalPadding as the first float
 * argument. It installs the policy from F.i_2.d with false, plus the locals, the hash and the
 * materialized modifier. It then runs content with flags 0 and closes the node with H.
 */
package app.ui.components

class NavigationIconContent(val content: m0.b_2) : (e0.i_2, Int) -> Unit {
    override fun invoke(composer: e0.i_2, composer1: Int) {
        if (composer.A(composer1 and 1, (composer1 and 3) != 2)) {
            val modifier = androidx.compose.foundation.layout.f_2.j(
                androidx.compose.ui.layout.a_2.b(androidx.compose.ui.d_2.a_2.b, "navigationIcon"),
                TopAppBarHorizontalPadding, 0.0f, 0.0f, 0.0f, 14
            )
            val measurePolicy = F.i_2.d(q0.d_2.a_2.a, false)
            val hash = composer.D()
            val locals = composer.y()
            val materialized = androidx.compose.ui.c_2.c(modifier, composer)
            val constructor = P0.e_2.a_2.b_5
            // A null t() throws before r, and the hash is rewritten only when l() is true or f()
            // differs from it.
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
            D7.T0_2.a(composer, P0.e_2.a_2.f, measurePolicy)
            D7.T0_2.a(composer, P0.e_2.a_2.e_4, locals)
            val setHash = P0.e_2.a_2.g
            if (composer.l() || composer.f() != hash) {
                t2.c_2.a(hash, composer, hash, setHash)
            }
            D7.T0_2.a(composer, P0.e_2.a_2.d_4, materialized)
            content.invoke(composer, 0)
            composer.H()
        } else {
            composer.v()
        }
    }
}
