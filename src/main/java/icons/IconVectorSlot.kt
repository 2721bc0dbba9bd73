package icons

import androidx.compose.ui.graphics.vector.ImageVector

// Cache slot for a built vector icon.
internal object IconVectorSlot {
    @JvmField
    var cache: ImageVector? = null
}
