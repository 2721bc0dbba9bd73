/*
 * Input that bundles a list of NuxQuestionAnswer pairs so they are saved together.
 */
package app.learn.model

data class SaveNuxAnswersInput(
    val questionAnswers: ArrayList<NuxQuestionAnswer>
)
