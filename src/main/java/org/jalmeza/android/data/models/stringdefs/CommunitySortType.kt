/*
 * Limits a String to three community sort values, checked by lint.
 */
package org.jalmeza.android.data.models.stringdefs

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(CommunitySortType.EVERYTHING, CommunitySortType.FOLLOWING, CommunitySortType.POPULAR)
annotation class CommunitySortType {
    companion object {
        /**
         * EVERYTHING maps to the string "new", not "everything".
         */
        const val EVERYTHING = "new"
        const val POPULAR = "popular"
        const val FOLLOWING = "following"
    }
}
