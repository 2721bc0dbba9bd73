package app.bundle

import android.os.Bundle
import x2.W_2

abstract class BundleArgument<T> : W_2<T>(true) {

    /**
     * A null bundle yields null without calling the underlying read.
     */
    fun fromBundle(bundle: Bundle?, key: String?): T? {
        return bundle?.let { a(it, key) }
    }

}
