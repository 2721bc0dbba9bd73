/*
 * Shows a quiz problem's choices as a stack of inflated choice buttons, keeps single-select or
 * multi-select state in step as they are clicked, and turns the selection into an answer string.
 * bindProblem rebuilds the buttons from the problem each time it runs. For a finished problem it
 * marks each button as submitted and/or correct, makes the group non-interactive and, in
 * single-select mode, shows the correct choice's explanation. multiSelectable should be set before
 * bindProblem, because it decides how buttons are bound and how answer keys are compared.
 */
package org.jalmeza.android.ui.quiz.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.TextView

import app.core.shared.features.quiz.Problem
import app.core.shared.features.quiz.views.ProblemView
import core.ui.common.extensions.inflate
import core.ui.common.extensions.layoutInflater

import org.jalmeza.android.R
import org.jalmeza.android.ui.web.EmbeddedWebView

class MultipleChoiceGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ProblemView(context, attrs, defStyle), MultipleChoiceButton.OnChoiceClickListener {

    /**
     * Choice buttons in choice order, so a list index is also the choice's position.
     */
    private var buttons: List<MultipleChoiceButton> = emptyList()
    private var touchDownY = 0f
    private val touchSlop: Int
    /**
     * Only set to false, after a finished problem is bound; nothing in this class sets it back to
     * true.
     */
    private var interactive = true
    var multiSelectable = false
        set(value) {
            field = value
            // Looks up a view from the layout inflated in init, so this setter only works after
            // construction.
            findViewById<TextView>(R.id.tvMultiSelectMsg).visibility = if (field) View.VISIBLE else View.GONE
        }

    init {
        context.layoutInflater()
            .inflate(R.layout.problem_multiple_choice_group, this, true)
        ViewConfiguration.get(context).also {
            touchSlop = it.scaledTouchSlop
        }
    }

    override fun bindProblem(problem: Problem) {
        // Drops the earlier buttons so binding again does not stack a second set.
        buttons.forEach {
            removeView(it)
        }
        buttons = problem.choices?.mapIndexed { index, mcq ->
            context.layoutInflater()
                .inflate(R.layout.problem_multiple_choice, this, false)
                .let { it as MultipleChoiceButton }
                .apply {
                    // A non-interactive group passes no click listener, so its buttons do not
                    // report clicks.
                    bind(mcq, index, multiSelectable, mcq.isHtml, if (interactive) this@MultipleChoiceGroup else null)
                    this@MultipleChoiceGroup.addView(this)
                }
        } ?: emptyList()

        if (problem.state.isFinished) {
            val answers = parseAnswers(problem.answerText())
            val submission = parseAnswers(problem.submittedAnswer ?: "")
            val choices = problem.choices
            var correctMessage: String? = null
            if (choices != null) {
                for ((index, mcq) in choices.withIndex()) {
                    val button = buttons.getOrNull(index)
                    if (button != null) {
                        // Multi-select answers name choices by 1-based position, so the third
                        // choice is "3"; single-select compares the choice's own key.
                        val choiceKey = if (multiSelectable) "${index + 1}" else mcq.key()
                        button.setState(
                            submission.contains(choiceKey),
                            true,
                            answers.contains(choiceKey)
                        )
                        // If several choices are correct, the last one's explanation is kept.
                        if (answers.contains(choiceKey)) correctMessage = mcq.explanation()
                    }
                }
            }
            interactive = false
            if (!multiSelectable && !correctMessage.isNullOrEmpty()) {
                val container = findViewById<LinearLayout>(R.id.llProblemEndstateMessage)
                    ?: inflate(R.layout.problem_endstate_message, true)
                container.findViewById<EmbeddedWebView>(R.id.webProblemEndstateMessage)
                    ?.let {
                        it.loadHtml(correctMessage, problem.baseUrl)
                        container.visibility = View.VISIBLE
                    }
            }
        }
    }

    /**
     * Returning true takes the gesture from the buttons. When not interactive, every event is
     * taken, so buttons never get touches.
     */
    override fun onInterceptTouchEvent(event: MotionEvent) = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            if (interactive)
                touchDownY = event.y
            !interactive
        }
        MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
            // A finger that moved at least the touch slop is treated as a drag, not a click: with
            // slop 24, down at y=100 and up at y=130 gives 30 >= 24, so it is intercepted.
            Math.abs(touchDownY - event.y) >= touchSlop || !interactive
        }
        else -> !interactive
    }

    // Multi-select answers are 1-based choice positions after the "__multi_select__" marker
    private fun parseAnswers(ids: String) = if (multiSelectable)
        ids.removePrefix("__multi_select__")
            .split(",")
            .map {
                // Strips "and" from a list such as "__multi_select__1,2,and 3", which becomes
                // {"1","2","3"}.
                it.replace("and", "").trim()
            }.toSet()
    else
        setOf(ids)

    override fun getAnswer(problem: Problem) = if (multiSelectable) {
        // With choices 1 and 3 selected this builds "__multi_select__1,3,", and the trailing comma
        // is then removed.
        StringBuilder("__multi_select__").let {
            buttons.forEachIndexed { index, b ->
                if (b.isChoiceSelected())
                    it.append(index + 1).append(',')
            }
            it.deleteCharAt(it.lastIndex).toString()
        }
    } else buttons.indexOfFirst(MultipleChoiceButton::isChoiceSelected).let {
        problem.choices?.getOrNull(it)?.key()
    }

    override fun onChoiceClick(index: Int, selected: Boolean) {
        val answer = if (multiSelectable) {
            // The reported value is whether any choice is still selected, not just the clicked
            // one.
            selected || buttons.any(MultipleChoiceButton::isChoiceSelected)
        } else {
            // Single-select clears every other button and keeps each button's answered and checked
            // flags.
            buttons.forEachIndexed { itemIndex, button ->
                button.setState(selected && itemIndex == index, button.answered, button.checked)
            }
            selected
        }
        answerListener?.onAnswerChanged(answer)
    }
}
