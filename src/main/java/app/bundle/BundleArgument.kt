/*
 * Adds a null-tolerant bundle read to a navigation argument type allowing nulls.
 */
package app.bundle

import android.os.Bundle
import androidx.navigation.NavType

abstract class BundleArgument<T> : NavType<T>(true) {

    fun fromBundle(bundle: Bundle?, key: String?): T? {
        // A null bundle or null key yields null.
        return bundle?.let { get(it, key ?: return null) }
    }

}
