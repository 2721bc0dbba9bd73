/*
 * Compose lambda for a lazy list item that renders PaywallComponents.SocialProofSection with the
 * stored modifier and string resource, passing changed as 0.
 */
package app.paywall2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope

class ItemBodyLambda(
    private val modifier: Modifier,
    private val labelRes: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // The group is skipped only when the composer is skipping and the 0x11 bits of changed
        // equal 0x10.
        if (((changed and 0x11) != 0x10) || !composer.skipping) {
            PaywallComponents.SocialProofSection(
                labelRes = labelRes,
                changed = 0,
                modifier = modifier,
                composer = composer
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
