package endstate

import androidx.compose.ui.util.packInts

object EndstateSizes {
    /**
     * Both dimensions are packed into one Long; packInts defines the bit layout.
     */
    val KOJI_SIZE: Long = packInts(177, 325)
}
