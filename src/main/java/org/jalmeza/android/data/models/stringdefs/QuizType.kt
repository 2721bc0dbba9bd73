/*
 * Restricts a String to five quiz kind values, checked only by lint because retention is SOURCE.
 */
package org.jalmeza.android.data.models.stringdefs

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    QuizType.COURSE,
    QuizType.CHAPTER_INTRO,
    QuizType.CONCEPT,
    QuizType.CHALLENGE,
    QuizType.POTW
)
annotation class QuizType {
    companion object {
        /**
         * COURSE maps to "explorations_quiz", so the name and value differ.
         */
        const val COURSE = "explorations_quiz"
        const val CHAPTER_INTRO = "chapter_intro_quiz"
        const val CONCEPT = "concept_quiz"
        const val CHALLENGE = "challenge_quiz"
        const val POTW = "potw_quiz"
    }
}
