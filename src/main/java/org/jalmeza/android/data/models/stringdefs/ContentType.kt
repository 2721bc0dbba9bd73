/*
 * Restricts a String to two content kinds; SOURCE retention means only lint checks it, never
 * runtime.
 */
package org.jalmeza.android.data.models.stringdefs

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(ContentType.SOLVABLE, ContentType.INTERSTITIAL)
annotation class ContentType {
    companion object {
        const val SOLVABLE = "solvable"
        const val INTERSTITIAL = "interstitial"
    }
}
