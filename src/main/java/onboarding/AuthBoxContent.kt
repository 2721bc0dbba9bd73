/*
 * Lays out the onboarding pager inside a BoxWithConstraints. It builds a modifier from the box
 * scope and contentPadding. It wraps every captured field plus the box scope in an AuthPageContent
 * renderer, then passes the modifier, sheetState and that renderer to J.B_2.a. When the check on
 * the changed bits fails, the composer skips the whole group and nothing is emitted.
 */
package onboarding

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.nux.NuxEventSink
import kotlin.jvm.functions.Function3
import kotlin.Unit

class AuthBoxContent(
    @JvmField val sheetState: J.b_2,
    @JvmField val contentPadding: z.u0_2,
    @JvmField val steps: List<*>,
    @JvmField val labels: Map<*, *>,
    @JvmField val onSelect: Function1<*, *>,
    @JvmField val colors: a0.B3_2,
    @JvmField val state: NuxEventSink,
    @JvmField val scope: pb.G_2,
    @JvmField val title: String,
    @JvmField val onSubmit: (Int, Int) -> Unit,
    @JvmField val onCancel: () -> Unit,
    @JvmField val textStyle: Q0.J1_2,
    @JvmField val enterSpec: v0.A_2,
    @JvmField val exitSpec: v0.A_2,
    @JvmField val sizeSpec: v0.A_2,
    @JvmField val onChanged: (Float) -> Unit,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(boxScope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var dirty = changed
        // The two low bits of changed being clear means no state was supplied for boxScope. They
        // are then filled from composer.J(boxScope): 4 when it returns true, 2 otherwise.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.J(boxScope)) 4 else 2
        }
        // Example: changed = 0 with composer.J returning false gives dirty = 2. Then 2 and 0x13 is
        // 2, which is not 18, so composer.A gets true as its second argument. With that, the pager
        // is built.
        if (composer.A(dirty and 1, (dirty and 0x13) != 18)) {
            val pagerModifier = D7.X_2.d(
                androidx.compose.foundation.layout.g_2.g(
                    androidx.compose.foundation.layout.g_2.d(Modifier, 1f),
                    boxScope.f(),
                    0f,
                    2,
                ),
                contentPadding,
                false,
                14,
            )
            // A new AuthPageContent is created on each pass that builds the pager, so it always
            // carries the current values of all sixteen fields and the box scope.
            val pageContent = AuthPageContent(
                steps,
                boxScope,
                sheetState,
                labels,
                onSelect,
                colors,
                state,
                scope,
                title,
                onSubmit,
                onCancel,
                textStyle,
                enterSpec,
                exitSpec,
                sizeSpec,
                onChanged,
            )
            val content = m0.c_2.b(-1901304497, pageContent, composer)
            J.B_2.a(
                sheetState,
                pagerModifier,
                null,
                null,
                0,
                0f,
                q0.d_2.a_2.j,
                null,
                false,
                null,
                null,
                null,
                content,
                composer,
                1572864,
                16316,
            )
        } else {
            // Skipping leaves the previously emitted pager in place without rebuilding its
            // modifier or page content.
            composer.skipToGroupEnd()
        }
    }
}
