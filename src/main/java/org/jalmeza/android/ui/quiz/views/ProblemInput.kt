/*
 * Shows a free-text quiz problem with a single input field. It inflates its layout and attaches an
 * AnswerTextWatcher built from this view to the field's edit text, which lets it track typing.
 * bindProblem sets helper text from the number of tries and the last guess. For a finished problem
 * it fills in the last input and disables the field. getAnswer reads the current text back out.
 */
package org.jalmeza.android.ui.quiz.views

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.StringRes

import app.core.shared.features.quiz.Problem
import app.core.shared.features.quiz.views.AnswerTextWatcher
import app.core.shared.features.quiz.views.ProblemView
import core.ui.common.extensions.inputText
import core.ui.common.extensions.layoutInflater

import org.jalmeza.android.R
import org.jalmeza.android.ui.common.views.TextInput

class ProblemInput @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ProblemView(context, attrs, defStyle) {

    init {
        context.layoutInflater()
            .inflate(R.layout.problem_input, this, true)

        (findViewById<TextInput>(R.id.inputProblem))
            .editText
            .addTextChangedListener(AnswerTextWatcher(this))
    }

    override fun bindProblem(problem: Problem) {
        val resources = resources
        val tryNumber = problem.state.tries
        // The try count is both the plural quantity and the number put into the text.
        val tryInfo = resources.getQuantityString(R.plurals.problem_tries, tryNumber, tryNumber)
        val guess = problem.answerText()
        // A non-empty previous answer gives the wrong-guess message with that guess; otherwise
        // only the remaining-tries message is shown.
        val help = if (guess.isNotEmpty())
            resources.getString(R.string.problem_guess_incorrect, guess, tryInfo)
        else resources.getString(R.string.problem_tries_remaining, tryInfo)

        findViewById<TextInput>(R.id.inputProblem).run {
            helperText = help
            // Helper text is hidden once the problem is finished.
            isHelperTextEnabled = !problem.state.isFinished
            if (problem.state.isFinished) {
                editText.setText(
                    resources.getString(R.string.problem_last_input_try, problem.answerText())
                )
                // Disabled so no more input can be typed after the problem ends.
                isEnabled = false
            }
        }
    }

    fun setHint(@StringRes hint: Int) {
        // getText keeps any styling in the string resource, unlike getString.
        findViewById<TextInput>(R.id.inputProblem).hint = resources.getText(hint)
    }

    // Leading '+' signs and trailing whitespace are dropped from the typed answer
    override fun getAnswer(problem: Problem) =
        findViewById<TextInput>(R.id.inputProblem)
            .inputText().trimStart('+').toString().trimEnd()

}
