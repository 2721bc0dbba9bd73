/*
 * Pairs a question slug with the slug of its chosen answer; SaveNuxAnswersInput collects these
 * pairs.
 */
package app.learn.model

data class NuxQuestionAnswer(
    val questionSlug: String,
    val answerSlug: String
)
