/*
 * Holds every argument of one BottomSheetContent call so the composer can rerun it; invoking it
 * repeats the call with the stored values.
 */
package bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Shape

class BottomSheetContentLambda(val navigator: BottomSheetNavigator, val modifier: androidx.compose.ui.Modifier, val enabled: Boolean, val shape: Shape, val elevation: Float, val containerColor: Long, val contentColor: Long, val scrimColor: Long, val content: ComposableLambda, val changedFlags: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flag: Int) {
        // Bit 0 makes BottomSheetContent keep the stored defaults while they stay valid; the
        // incoming flag is ignored.
        val flag2 = this.changedFlags or 1
        BottomSheetComponents.BottomSheetContent(this.navigator, this.modifier, this.enabled, this.shape, this.elevation, this.containerColor, this.contentColor, this.scrimColor, this.content, composer, flag2)
    }
}
