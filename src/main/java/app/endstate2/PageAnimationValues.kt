/*
 * Pairs the mutable showKojiIntro flag with the onShowCommitment ProviderLookupAction in one
 * value.
 */
package app.endstate2

import androidx.compose.runtime.MutableState
import app.endstate2.ProviderLookupAction

data class PageAnimationValues(
    val showKojiIntro: MutableState<Boolean>,
    val onShowCommitment: ProviderLookupAction,
)
