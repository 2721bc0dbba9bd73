/*
 * Shows the premium offer as an EndstatePage on a gradient background, with EndstateButtonsContent
 * supplying a go-premium button and a continue-limited button. Change bits for the three callbacks
 * decide whether it recomposes. A restart object reruns it with the same callbacks.
 */
package app.endstate2

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import app.ui.extensions.GradientBrushProvider
import app.ui.extensions.gradientBackground

object PremiumOfferScreen {

    fun PremiumOfferContent(
        onViewed: () -> Unit,
        onGoPremium: () -> Unit,
        onContinueLimited: () -> Unit,
        composer: Composer,
        flags: Int
    ) {
        val c = composer.startRestartGroup(-1909541912)
        var dynamicFlags = flags

        if (flags and 6 == 0) {
            dynamicFlags = flags or (if (c.changedInstance(onViewed)) 4 else 2)
        }
        if (flags and 48 == 0) {
            dynamicFlags = dynamicFlags or (if (c.changedInstance(onGoPremium)) 32 else 16)
        }
        if (flags and 384 == 0) {
            dynamicFlags = dynamicFlags or (if (c.changedInstance(onContinueLimited)) 256 else 128)
        }

        // Mask 147 keeps bit 0 and the unchanged bits 1, 4 and 7. The body is skipped only when
        // all three callbacks report unchanged and bit 0 is clear.
        if (c.shouldExecute((dynamicFlags and 147) != 146, dynamicFlags and 1)) {
            val brush = GradientBrushProvider()
            val modifier = gradientBackground(Modifier, brush)
            val modifier2 = modifier.systemBarsPadding()
            // shl 3 moves onViewed's bits into EndstatePage's second slot, masked by 112, and 384
            // fills the third slot.
            EndstatePage(
                modifier2,
                onViewed,
                rememberComposableLambda(
                    1584154931,
                    EndstateButtonsContent(onGoPremium, onContinueLimited),
                    c
                ),
                c,
                dynamicFlags shl 3 and 112 or 384,
                0
            )
        } else {
            c.skipToGroupEnd()
        }

        val endRestart = c.endRestartGroup()
        if (endRestart != null) {
            endRestart.updateScope(PremiumOfferScope(onViewed, onGoPremium, onContinueLimited, flags))
        }
    }
}
