/*
 * Renders the action-icon area of a top bar. When A accepts the low two bits of the incoming int,
 * it builds a layout node tagged "actionIcons". It fills in the policy from F.s0_2.a, the locals,
 * the hash and the materialized modifier. It then runs the stored content lambda inside that node
 * and closes it with H. When A rejects the bits, only v is called.
 */
package app.ui.components

class ActionIconsContent(val content: (Any?, e0.i_2, Int) -> Unit) : (e0.i_2, Int) -> Unit {
    override fun invoke(composer: e0.i_2, composer1: Int) {
        if (composer.A(composer1 and 1, (composer1 and 3) != 2)) {
            val modifier = androidx.compose.foundation.layout.f_2.j(
                androidx.compose.ui.layout.a_2.b(androidx.compose.ui.d_2.a_2.b, "actionIcons"),
                0.0f, 0.0f, TopAppBarHorizontalPadding, 0.0f, 11
            )
            val rowPolicy = F.s0_2.a(F.c_2.b, q0.d_2.a_2.k, composer, 54)
            val hash = composer.D()
            val locals = composer.y()
            val materialized = androidx.compose.ui.c_2.c(modifier, composer)
            val constructor = P0.e_2.a_2.b_5
            // A null t() ends the call with a NullPointerException before r starts the node, and
            // the hash is rewritten only for a new node or when f() no longer matches it.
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
            D7.T0_2.a(composer, P0.e_2.a_2.f, rowPolicy)
            D7.T0_2.a(composer, P0.e_2.a_2.e_4, locals)
            val setHash = P0.e_2.a_2.g
            if (composer.l() || composer.f() != hash) {
                t2.c_2.a(hash, composer, hash, setHash)
            }
            D7.T0_2.a(composer, P0.e_2.a_2.d_4, materialized)
            this.content.invoke(F.w0_2.a, composer, 6)
            composer.H()
        } else {
            composer.v()
        }
    }
}
