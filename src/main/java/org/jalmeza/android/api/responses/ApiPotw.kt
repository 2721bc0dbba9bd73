/*
 * Models a problem-of-the-week quiz response whose fields carry SerializedName keys, with one
 * nested ApiProblem per problem. cache maps the quiz to a QuizEntity and each ApiProblem to a
 * ProblemEntity with an embedded Attempt holding the user's progress. It then writes them through
 * the quiz and problem DAOs inside db.withTransaction, inserting the quiz first and problems only
 * when there are any.
 */
package org.jalmeza.android.api.responses

import i.a.a.c.g.a0_2 as ProblemEntity
import i.a.a.c.g.b0_2 as QuizEntity
import i.a.a.c.g.k0.b as Attempt
import org.jalmeza.android.data.BrDatabase
import r.a.b.a.a as withTransaction
import u.f.d.y.b as SerializedName

/**
 * Missing values fall back to defaults such as quizId -1, maxWrong 0 and type "potw_quiz", while
 * contents, imageUrl and wikiUrl may stay null.
 */
data class ApiPotw(
    @SerializedName("contents") val contents: List<ApiProblem>? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("max_wrong_to_pass") val maxWrong: Int = 0,
    @SerializedName("quiz_id") val quizId: Int = -1,
    @SerializedName("quiz_name") val quizName: String = "",
    @SerializedName("quiz_slug") val quizSlug: String = "",
    @SerializedName("solutions_always_free") val solutionsAlwaysFree: Boolean = false,
    @SerializedName("type") val type: String = "potw_quiz",
    @SerializedName("wiki_url") val wikiUrl: String? = null
) {

    /**
     * The problem id is read from the solvable_id key, and position is kept apart from the list
     * index that cache assigns.
     */
    data class ApiProblem(
        @SerializedName("answer_is_correct") val isCorrect: Boolean = false,
        @SerializedName("attempt_id") val attemptId: Int? = null,
        @SerializedName("completed") val isCompleted: Boolean = false,
        @SerializedName("correct_answer") val correctAnswer: String? = null,
        @SerializedName("has_multiple_disputes") val isDisputed: Boolean = false,
        @SerializedName("position") val position: Int = 0,
        @SerializedName("previous_guesses") val guesses: List<String>? = null,
        @SerializedName("problem_type") val problemType: String? = null,
        @SerializedName("raw_correct_answer") val rawCorrectAnswer: String? = null,
        @SerializedName("rendered_mcq_choices") val mcqs: List<Mcq>? = null,
        @SerializedName("rendered_question") val renderedQuestion: String? = null,
        @SerializedName("rendered_solution") val renderedSolution: String = "",
        @SerializedName("rendered_title") val renderedTitle: String? = null,
        @SerializedName("slug") val slug: String = "",
        @SerializedName("solvable_id") val problemId: Int = 0,
        @SerializedName("tries_left") val triesLeft: Int = 0,
        @SerializedName("viewed_dispute_discussions") val viewedDisputeDiscussions: Boolean = false,
        @SerializedName("viewed_solution") val viewedSolution: Boolean = false,
        @SerializedName("viewed_solution_discussions") val viewedSolutionDiscussions: Boolean = false,
        @SerializedName("wiki_url") val wikiUrl: String? = null
    )

    /**
     * Being suspend, it must run in a coroutine; with null or empty contents only the quiz is
     * written.
     */
    suspend fun cache(db: BrDatabase) {
        val quiz = QuizEntity(
            quizSlug, quizId, quizName,
            imageUrl, wikiUrl, maxWrong
        )

        // The list index i is stored next to the server position, so three problems get indexes 0,
        // 1 and 2 whatever their positions are. A null problemType becomes "single_select",
        // isHintable is always true, and quizSlug ties each problem to the quiz.
        val contents = this.contents?.mapIndexed { i, it ->
            ProblemEntity(
                it.problemId,
                it.slug,
                quizSlug,
                i,
                it.position,
                it.problemType ?: "single_select",
                it.renderedTitle,
                null,
                wikiUrl = it.wikiUrl,
                correctAnswer = it.correctAnswer,
                rawCorrectAnswer = it.rawCorrectAnswer,
                renderedQuestion = it.renderedQuestion,
                renderedSolution = it.renderedSolution,
                isDisputed = it.isDisputed,
                isHintable = true,
                mcqs = it.mcqs,
                null,
                attempt = Attempt(
                    it.attemptId, it.guesses, isCompleted = it.isCompleted, isCorrect = it.isCorrect,
                    triesLeft = it.triesLeft, viewedSolutionDiscussions = it.viewedSolutionDiscussions,
                    viewedDisputeDiscussions = it.viewedDisputeDiscussions, viewedSolution = it.viewedSolution
                )
            )
        }

        // The quiz is inserted before its problems within the same withTransaction block.
        db.withTransaction {
            db.quizDao().insert(quiz)
            // A quiz with no problems still gets its own row, because only the problem insert is
            // skipped.
            if (!contents.isNullOrEmpty()) {
                db.problemDao().insert(contents)
            }
        }
    }
}
