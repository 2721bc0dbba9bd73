package icons

import androidx.compose.ui.graphics.vector.ImageVector

// Cache slot for a built vector icon.
internal object IconVectorCache {
    @JvmField
    var cache: ImageVector? = null
}
