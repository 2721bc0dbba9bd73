package app.nux

import androidx.annotation.DrawableRes
import compose.render.sections.TextValue
import org.jalmeza.android.R

/**
 * Written from its callers (the tree has no NuxPage): the onboarding survey's pages. NuxStageContent
 * hands the list of them to the survey and to NuxCategoriesUpdate, which looks for [Categories] in it;
 * AnswerComposables draws a [Question]'s answers and AnswerClickHandler stores the picked one's
 * [Question.Answer.value] under the question's [Question.Option.id], the question slug that
 * NuxApi.saveAnswers sends. Persona and Categories are compared as single pages, so the questions are
 * the app's own; their texts and pictures are not in the tree (local placeholders in res).
 */
sealed interface NuxPage {

    sealed class Question(
        val option: Option,
        /** The question, shown above its answers. */
        val title: TextValue.ResolvableText,
        val answers: List<Answer>,
    ) : NuxPage {
        /** The question's slug ([id]) and its name in the analytics events ([label]). */
        data class Option(val id: String, val label: String)

        /** One answer: its slug ([value]), text and picture; a tile stands in a grid, the others in a list. */
        data class Answer(
            val value: String,
            val text: TextValue.ResolvableText,
            @DrawableRes val image: Int,
            val isTile: Boolean,
        )
    }

    /** Who the learner is. */
    data object Persona : Question(
        Option("persona", "persona"),
        TextValue.Id(R.string.nux_persona_title),
        listOf(
            Question.Answer("student", TextValue.Id(R.string.nux_persona_student), R.drawable.nux_persona_student, false),
            Question.Answer("professional", TextValue.Id(R.string.nux_persona_professional), R.drawable.nux_persona_professional, false),
            Question.Answer("lifelong_learner", TextValue.Id(R.string.nux_persona_lifelong_learner), R.drawable.nux_persona_lifelong_learner, false),
        ),
    )

    /** What the learner wants to learn. */
    data object Categories : Question(
        Option("categories", "categories"),
        TextValue.Id(R.string.nux_categories_title),
        listOf(
            Question.Answer("math", TextValue.Id(R.string.nux_categories_math), R.drawable.nux_categories_math, true),
            Question.Answer("science", TextValue.Id(R.string.nux_categories_science), R.drawable.nux_categories_science, true),
            Question.Answer("computer_science", TextValue.Id(R.string.nux_categories_computer_science), R.drawable.nux_categories_computer_science, true),
        ),
    )
}
