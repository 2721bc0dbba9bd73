/*
 * Exposes one flag telling whether the device runs API 26 or later.
 */
package app.platform2

import android.os.Build

object AndroidVersionFlags {
    @JvmField
    val isOreoOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
