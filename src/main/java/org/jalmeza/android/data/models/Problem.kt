/*
 * Models one solvable problem read from JSON through Gson keys and serves it as quiz content. The
 * type string drives all behavior: "float" and "int" use a numeric input view and regex checks,
 * while "single_select" and "multi_select" use a multiple-choice group. A guess flows through
 * validateGuess for format errors, then verifyGuess, which scores it with isCorrect and returns an
 * updated copy. viewSolution and view report to SyncService, and state changes come back as new
 * copies, so callers must keep the returned Problem.
 */
package org.jalmeza.android.data.models

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.regex.Pattern
import org.jalmeza.android.BrFragment
import org.jalmeza.android.R
import org.jalmeza.android.SyncService
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.practice.Quiz
import org.jalmeza.android.practice.QuizSolvableFragment
import org.jalmeza.android.solvable.MultipleChoiceGroup
import org.jalmeza.android.solvable.SolvableAnswerView
import org.jalmeza.android.solvable.SolvableInput
import org.jalmeza.android.today.DailyProblemInfo
import org.jalmeza.android.utils.BrUi

data class Problem(

    @SerializedName("problem_type")
    val type: String? = null,

    @SerializedName("solvable_id")
    val id: Long = 0,

    @SerializedName("slug")
    val slug: String? = null,

    @SerializedName("attempt_id")
    val attemptId: Long = 0,

    @SerializedName("position")
    val position: Int = 0,

    @SerializedName("completed")
    val isCompleted: Boolean = false,

    @SerializedName("tries_left")
    val triesLeft: Int = 0,

    @SerializedName("has_multiple_disputes")
    val isDisputed: Boolean = false,

    @SerializedName("viewed_dispute_discussions")
    val viewedDisputes: Boolean = false,

    @SerializedName("viewed_solution_discussions")
    val viewedDiscussions: Boolean = false,

    @SerializedName("viewed_solution")
    val viewedSolution: Boolean = false,

    @SerializedName("answer_is_correct")
    val correct: Boolean = false,

    @SerializedName("rendered_question")
    val question: String? = null,

    @SerializedName("rendered_solution")
    val solution: String? = null,

    @SerializedName("rendered_title")
    val title: String? = null,

    @SerializedName("is_rendered_title_html")
    val isTitleHtml: Boolean = false,

    @SerializedName("author")
    val author: Author? = null,

    @SerializedName("topic_name")
    val topicName: String? = null,

    @SerializedName("topic_slug")
    val topicSlug: String? = null,

    @SerializedName("level")
    val level: Int = 0,

    @SerializedName("correct_answer")
    val answer: String? = null,

    @SerializedName("previous_guesses")
    val guesses: List<String> = emptyList(),

    @SerializedName("continue_button_text")
    val continueButtonText: String? = null,

    @SerializedName("codex_envs_with_rendered_notes")
    val codexEnvs: List<CodexEnv>? = null,

    @SerializedName("dailyproblem_locked")
    val dailyProblemLocked: Boolean = false,

    @SerializedName("dailyproblem_slug")
    val dailyProblemSlug: String? = null,

    @SerializedName("dailyproblem_track")
    val dailyProblemTrack: String? = null,

    @SerializedName("rendered_dailyproblem_body")
    val dailyProblemBody: String? = null,

    @SerializedName("title")
    val unescapedTitle: String? = null,

    @SerializedName("public_url")
    val url: String? = null,

    @SerializedName("wiki_url")
    val wikiUrl: String? = null,

    @SerializedName("next_problem_url")
    val nextUrl: String? = null,

    @SerializedName("rendered_mcq_choices")
    val mcqs: List<Mcq>? = null,

    @SerializedName("raw_correct_answer")
    val correctAnswer: String? = null

) : QuizContent("solvable", null) {

    // Guesses are stored newest first
    val lastGuess: String get() = guesses.orEmpty().firstOrNull() ?: ""

    // True only when exactly one guess is recorded, which is the case right after the first
    // verifyGuess with a non-null guess.
    val isFirstGuess: Boolean get() = guesses.orEmpty().size == 1

    // Completion alone does not mean success, because verifyGuess also completes the problem when
    // tries run out and viewSolution completes it without an answer.
    val isCorrect: Boolean get() = isCompleted && correct

    val viewedSolutionOrDiscussions: Boolean get() = viewedSolution || viewedDiscussions

    val viewedSolutionOrDiscussionsOrDisputes: Boolean
        get() = viewedSolutionOrDiscussions || viewedDisputes

    // Counts as giving up only if the solution or discussions were viewed while tries remained;
    // for example, triesLeft 2 with viewedSolution gives true, but triesLeft 0 gives false.
    val gaveUp: Boolean get() = viewedSolutionOrDiscussions && triesLeft > 0

    // A missing author never matches, since the null from author?.identity cannot equal a non-null
    // identity.
    fun isAuthor(identity: String): Boolean = (identity == author?.identity)

    fun getDailyProblemInfo(): DailyProblemInfo = DailyProblemInfo(
        slug = dailyProblemSlug,
        track = dailyProblemTrack,
        title = unescapedTitle,
        body = dailyProblemBody,
        locked = dailyProblemLocked)

    // A missing topic becomes an empty string, and level 0 is shown with the pending string
    // instead of a number.
    fun formatTopicLevel(res: Resources): String {
        val topic: String = if (topicName.isNullOrEmpty()) "" else topicName
        val level: String = if (level != 0) "$level"
            else res.getString(R.string.solvable_level_pending)
        return BrUi.format(res, R.string.solvable_topic_level, topic, level)
    }

    fun getStaffAnswers(context: Context): String =
        BrUi.format(context, R.string.solvable_staff_answer, correctAnswer)

    fun isRepeatedGuess(guess: String): Boolean = (guess in guesses.orEmpty())

    // Reports the view to SyncService unless viewedDisputes is true. An unfinished problem comes
    // back as a copy marked completed and viewed, and the attempt is tracked only if no guess was
    // made. A problem that is already completed is returned unchanged.
    fun viewSolution(context: Context, quizSlug: String?,
                     viewedDisputes: Boolean): Problem {
        if (!viewedDisputes) {
            SyncService.viewSolution(context, quizSlug, id, attemptId)
        }

        if (!isCompleted) {
            val completed = copy(isCompleted = true, viewedSolution = true)
            if (guesses.isNullOrEmpty()) {
                slug?.let { BrAnalytics.trackAttempt(context, it) }
            }
            return completed
        }

        return this
    }

    fun newFragment(quiz: Quiz, position: Int): BrFragment
            = QuizSolvableFragment.newInstance(quiz, position) as BrFragment

    // Sync is requested before the listener is told, and the listener may be null.
    fun view(context: Context, quiz: String,
             listener: QuizContent.ContentListener?) {
        SyncService.viewSolvable(context, quiz, id, attemptId)
        listener?.onSolvableViewed()
    }

    // Configures the view that matches the type and returns it, or returns null for any other
    // type. The int hint differs from the float hint, and multi_select enables multiple selection.
    fun getAnswerView(root: View, listener: SolvableAnswerView.SolvableAnswerListener): View? = when(type) {
        "float", "int" -> {
            root.findViewById<SolvableInput>(R.id.solvableInputContainer).apply {
                setHint(if (type == "int") R.string.solvable_input_hint
                    else R.string.solvable_float_input_hint)
                setAnswerListener(listener)
            }
        }

        "single_select", "multi_select" -> {
            root.findViewById<MultipleChoiceGroup>(R.id.mcqSolvable).apply {
                if (type == "multi_select") setMultiSelectable()
                setAnswerListener(listener)
            }
        }

        else -> null
    }

    // Returns 0 when the guess is acceptable, otherwise the string resource of the error. The
    // checks run in order: empty, then repeated, then format. For example, "3.5" on an int problem
    // gives the invalid-integer message, while "1e3" passes on a float problem.
    @StringRes
    fun validateGuess(guess: String?): Int = when(type) {
        "float", "int" -> when {
            guess.isNullOrEmpty() -> R.string.solvable_invalid_number
            isRepeatedGuess(guess) -> R.string.solvable_invalid_repeat
            type == "int" ->
                if (INT.matcher(guess).find()) 0
                else R.string.solvable_invalid_integer
            else ->
                if (NUMBER.matcher(guess).find()) 0
                else R.string.solvable_invalid_number
        }

        "single_select" -> when {
            guess.isNullOrEmpty() -> R.string.solvable_invalid_mcq_not_selected
            // A single choice is valid only if some choice's raw value equals it, so null mcqs
            // always give not available.
            mcqs?.any them@ { it.raw == guess } == true -> 0
            else -> R.string.solvable_invalid_mcq_not_available
        }

        "multi_select" -> when {
            // Multi-select input is only checked for being non-empty.
            guess.isNullOrEmpty() -> R.string.solvable_invalid_mcq_not_selected
            else -> 0
        }

        else -> R.string.solvable_invalid_unknown
    }

    // The guess should already be validated, because toBigDecimal throws on text it cannot parse.
    // Int answers compare as exact strings, so "05" against "5" is wrong.
    fun isCorrect(guess: String?): Boolean = when {
        guess == null || answer == null -> false
        type == "float" -> {
            isFloatCorrect(answer.toBigDecimal(), guess.toBigDecimal())
        }
        type == "int" -> (guess == answer)
        type == "multi_select" -> {
            // Stored multi-select answers carry the prefix, so the guess must match the text after
            // it exactly.
            correctAnswer.equals(MULTI_SELECT_PREFIX + guess, ignoreCase = false)
        }
        type == "single_select" -> {
            correctAnswer.equals(guess, ignoreCase = false)
        }
        else -> false
    }

    // Each call uses up a try, even when the guess is null, but only a non-null guess is recorded.
    // It is put at the front so lastGuess reads it. For example, triesLeft 1 and a wrong guess
    // give triesLeft 0, completed true and correct false.
    fun verifyGuess(guess: String?): Problem {
        val isCorrect = isCorrect(guess)
        val tries = triesLeft - 1
        val guesses = (if (guess == null) guesses else
            guesses.orEmpty().toMutableList().apply { add(0, guess) })
        return copy(
            isCompleted = (isCorrect || tries < 1),
            triesLeft = tries,
            correct = isCorrect,
            guesses = guesses
        )
    }

    // Numeric types include the answer in the message, choice types use a plain message, and other
    // types give null.
    fun formatCorrectEndstate(res: Resources): String? = when(type) {
        "float", "int" ->
            BrUi.format(res, R.string.solvable_endstate_incorrect_with_answer, answer)
        "single_select", "multi_select" ->
            res.getString(R.string.solvable_endstate_incorrect)
        else -> null
    }

    companion object {

        private const val MULTI_SELECT_PREFIX = "__multi_select__"
        // Relative tolerance accepted for float answers
        private val PERCENT_ERROR = BigDecimal(0.02)
        /**
         * An optional sign followed by one or more digits, with nothing else.
         */
        private val INT = Pattern.compile("""^[+-]?[0-9]+$""")
        /**
         * An optional sign, digits with an optional decimal point that need at least one digit on
         * some side, and an optional exponent. "1.", ".5" and "2e-3" pass, but "." fails.
         */
        private val NUMBER = Pattern.compile("""^[+-]?(([0-9]+\.[0-9]*)|([0-9]*\.[0-9]+)|([0-9]+))([Ee][+-]?[0-9]+)?$""")

        /**
         * The tolerance is relative to the answer. For an answer of 100, the limit is about 2, so
         * 102 is accepted and 103 is not. An answer of 0 accepts only exactly zero.
         */
        fun isFloatCorrect(answer: BigDecimal, guess: BigDecimal): Boolean =
            (answer - guess).abs() <= (answer * PERCENT_ERROR).abs()
    }
}
