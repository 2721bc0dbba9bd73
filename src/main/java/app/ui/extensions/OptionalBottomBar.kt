package app.ui.extensions

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * Whether the bottom bar under [destination] follows what was asked for it rather than the
 * destination's own rule: a dialog destination is drawn over the screen it opened from, so the bar
 * stays as that screen had it.
 */
fun hasOptionalBottomBar(destination: TypedDestinationSpec<*>): Boolean =
    destination.style is DestinationStyle.Dialog
