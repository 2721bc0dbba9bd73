/*
 * Content of the scroll button: one layout node using the fillMaxSize modifier, with an icon
 * chosen by the alignment inside. Node setup runs in a fixed order between r and H: measure
 * policy, local map, composite key hash, then modifier. When composer.A reports no work is needed,
 * v runs instead and the body is skipped.
 */
package app.course2

import androidx.compose.runtime.Composer

class ScrollToTopButtonContent(
    private val alignment: q0.d_2.c_2,
) :
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The second argument is false only when the low two bits of changed equal 2: changed 2
        // gives false, while 3 or 0 give true.
        if (composer.A(changed and 1, (changed and 3) != 2)) {
            val fillMaxSize = androidx.compose.foundation.layout.g_2.c
            val measurePolicy = F.i_2.d(q0.d_2.a_2.e, false)
            val compositeKeyHash = composer.D()
            val localMap = composer.y()
            val modifier = androidx.compose.ui.c_2.c(fillMaxSize, composer)
            val constructor = P0.e_2.a_2.b_5
            // If t() returns null, D7.i0_2.a() runs and a NullPointerException is thrown, so none
            // of the node setup below runs.
            if (composer.t() == null) {
                D7.i0_2.a()
                throw NullPointerException()
            }
            composer.r()
            // When l() is true, o receives the constructor; otherwise z runs. An l() of true also
            // forces the hash write below.
            if (composer.l()) {
                composer.o(constructor)
            } else {
                composer.z()
            }
            D7.T0_2.a(composer, P0.e_2.a_2.f, measurePolicy)
            D7.T0_2.a(composer, P0.e_2.a_2.e_4, localMap)
            val setCompositeKeyHash = P0.e_2.a_2.g
            // The composite key hash is written only on that path or when the value from f differs
            // from it.
            if (composer.l() || composer.f() != compositeKeyHash) {
                t2.c_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            D7.T0_2.a(composer, P0.e_2.a_2.d_4, modifier)
            // Arrow up for the top alignment, arrow down otherwise.
            val icon: D0.d_2
            if (alignment == q0.d_2.a_2.j) {
                // The up arrow is built on the first pass that needs it and stored in the shared
                // V.g_2.a, so later passes and other instances reuse that one object.
                var cached = V.g_2.a
                if (cached == null) {
                    val builder =
                        D0.d_2.a_2("Filled.KeyboardArrowUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultFillType = D0.n_2.a
                    val fill = x0.t0_2(x0.L_2.b)
                    val path = ArrayList<D0.g_2>(32)
                    // Points are in the builder's 24 by 24 units.
                    path.add(D0.g_2.f_2(7.41f, 15.41f))
                    path.add(D0.g_2.e_2(12.0f, 10.83f))
                    path.add(D0.g_2.m_2(4.59f, 4.58f))
                    path.add(D0.g_2.e_2(18.0f, 14.0f))
                    path.add(D0.g_2.m_2(-6.0f, -6.0f))
                    path.add(D0.g_2.m_2(-6.0f, 6.0f))
                    path.add(D0.g_2.b_2.c)
                    D0.d_2.a_2.b(builder, path, 0, "", fill, 1.0f, null, 1.0f, 1.0f, 0, 2, 14336)
                    cached = builder.c()
                    V.g_2.a = cached
                }
                icon = cached
            } else {
                icon = V.f_2.a()
            }
            val iconSize = 24f
            // The chosen icon gets a 24f size modifier, matching the 24 by 24 builder.
            a0.t1_2.b(
                icon,
                null,
                androidx.compose.foundation.layout.g_2.m(androidx.compose.ui.d_2.a_2.b, iconSize),
                0L,
                composer,
                432,
                8,
            )
            composer.H()
        } else {
            composer.v()
        }
    }
}
