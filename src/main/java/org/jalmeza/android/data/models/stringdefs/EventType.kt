/*
 * Restricts a String to the six tracked event names, checked by lint since the annotation is kept
 * only in source.
 */
package org.jalmeza.android.data.models.stringdefs

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    EventType.VIEWED_SOLVABLE,
    EventType.ATTEMPTED_SOLVABLE,
    EventType.VIEWED_SOLUTION,
    EventType.VIEWED_INTERSTITIAL,
    EventType.CONTINUED_INTERSTITIAL,
    EventType.OPENED_QUIZ
)
annotation class EventType {
    companion object {
        /**
         * The SOLVABLE constants send "problem" in their values, so names and strings differ.
         */
        const val VIEWED_SOLVABLE = "viewed_problem"
        const val ATTEMPTED_SOLVABLE = "attempted_problem"
        const val VIEWED_SOLUTION = "viewed_solution"
        const val VIEWED_INTERSTITIAL = "viewed_interstitial"
        const val CONTINUED_INTERSTITIAL = "continued_interstitial"
        const val OPENED_QUIZ = "opened_quiz"
    }
}
