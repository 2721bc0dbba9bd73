/*
 * Item content for spacerLarge. When composer.A allows it, it places an F.y0_2.b with a 48f g_2.e
 * modifier; otherwise it calls v. The check's second argument is false only when changed and 0x11
 * equals 16, as for changed 0x10.
 */
package app.course2

import androidx.compose.runtime.Composer

class SpacerItemLarge : Function3<H.d_2, Composer, Int, Unit> {
    override fun invoke(
        item: H.d_2,
        composer: Composer,
        changed: Int,
    ) {
        if (composer.A(changed and 1, (changed and 0x11) != 16)) {
            F.y0_2.b(
                androidx.compose.foundation.layout.g_2.e(
                    androidx.compose.ui.d_2.a_2.b,
                    48f,
                ),
                composer,
            )
        } else {
            composer.v()
        }
    }
}
