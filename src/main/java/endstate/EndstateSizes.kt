package endstate

import app.install.SizeCodec

object EndstateSizes {
    /**
     * Both dimensions are packed into one Long; SizeCodec.pack defines the bit layout.
     */
    val KOJI_SIZE: Long = SizeCodec.pack(177, 325)
}
