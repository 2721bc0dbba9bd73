/*
 * A tutorial step names its view; Question steps also carry key and click strings.
 */
package app.nux

sealed interface TutorialStep {
    val view: String
    data class Default(override val view: String) : TutorialStep
    data class Question(
        override val view: String,
        val key: String,
        val click: String
    ) : TutorialStep
}
