/*
 * Restricts a String parameter or field to one of three difficulty values, checked by lint at
 * compile time.
 */
package org.jalmeza.android.data.models.stringdefs

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(CommunityDifficulty.EASY, CommunityDifficulty.MEDIUM, CommunityDifficulty.HARD)
annotation class CommunityDifficulty {
    companion object {
        const val EASY = "easy"
        const val MEDIUM = "medium"
        const val HARD = "hard"
    }
}
