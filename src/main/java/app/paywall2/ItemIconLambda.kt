/*
 * Lazy list item lambda that emits a Spacer with the stored modifier, or skips its group when the
 * composer is skipping and the changed flags allow it.
 */
package app.paywall2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope

class ItemIconLambda(
    private val modifier: Modifier
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        if (((changed and 0x11) != 0x10) || !composer.skipping) {
            Spacer(modifier, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
