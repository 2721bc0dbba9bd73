/*
 * Item content for spacerMedium, gated like SpacerItemLarge. Its spacing is LessonWebView.height
 * plus CourseDimens.defaultPadding, read afresh each time the body runs rather than fixed here.
 */
package app.course2

import androidx.compose.runtime.Composer

class SpacerItemMedium : Function3<H.d_2, Composer, Int, Unit> {
    override fun invoke(
        item: H.d_2,
        composer: Composer,
        changed: Int,
    ) {
        if (composer.A(changed and 1, (changed and 0x11) != 16)) {
            val height = LessonWebView.height + CourseDimens.defaultPadding
            F.y0_2.b(
                androidx.compose.foundation.layout.g_2.e(
                    androidx.compose.ui.d_2.a_2.b,
                    height,
                ),
                composer,
            )
        } else {
            composer.v()
        }
    }
}
