package app.endstate2

import androidx.compose.ui.unit.dp

/** Sizes of the end-state pages' content that other pages share (written from its callers). */
object EndstateDimens {
    /** The cap on a page's content, which stays centred on wider screens. */
    val contentHeight = 560.dp
}
