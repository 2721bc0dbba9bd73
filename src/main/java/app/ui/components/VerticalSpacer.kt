/*
 * Divider emits S3_2.a with the theme's divider height and DividerContent.content, or calls v()
 * when skipped. It then stores a DividerRestart on the scope from V(), if there is one.
 */
package app.ui.components

import a0.S3_2
import androidx.compose.foundation.layout.g_2
import app.ui.extensions.Dimens

internal object VerticalSpacer {
    @JvmStatic
    fun Divider(height: Float, composer: e0.i_2, changed: Int) {
        var height = height
        val restartComposer = composer.p(503105195)
        val dirty = changed or 6
        // dirty always has 6 set, so changed 0 gives (dirty and 3) = 2 and false here, while
        // changed 1 gives 3 and true.
        if (restartComposer.A(dirty and 1, (dirty and 3) != 2)) {
            // The theme's divider height replaces the passed one whenever the body runs.
            height = Dimens.dividerHeight
            S3_2.a(
                g_2.t(g_2.c, 2),
                M.f_2.a,
                0L,
                0L,
                height,
                0.0f,
                null,
                DividerContent.content,
                restartComposer,
                12607494,
                108,
            )
        } else {
            restartComposer.v()
        }
        val scope = restartComposer.V()
        if (scope != null) {
            scope.d = DividerRestart(changed, height)
        }
    }

}
