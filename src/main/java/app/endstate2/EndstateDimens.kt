package app.endstate2

import androidx.compose.ui.unit.dp

/** Sizes of the end-state pages' content that other pages share (written from its callers). */
object EndstateDimens {
    /** The cap on a page's content, which stays centred on wider screens. */
    val contentHeight = 560.dp

    /** The cap on a page's content width (600dp, the settings screens' maximum content width). */
    val contentWidth = 600.dp
}
