/*
 * Binds one quiz summary card: its image, title, description, lock and coming-soon markers, and a
 * progress bar. The quiz is stored as the root view's tag next to the click listener, and clicks
 * are enabled only when a listener is given.
 */
package org.jalmeza.android.ui.courses.quiz.items

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import adapter.AdapterItem
import adapter.PayloadList

import androidx.core.view.isVisible

import anim.SmoothInterpolator

import bindings.ItemBinding

import coil.load

import databinding.QuizItemBinding

import model.PracticeQuiz
import model.ProblemQuiz
import model.Quiz

import org.jalmeza.android.R

import util.setProgressSmoothly

data class QuizItem(
    val quiz: Quiz,
    val isUserPremium: Boolean,
    val animateQuizProgressDelay: Long
) : AdapterItem {
    override val layoutRes = R.layout.quiz_item
    /**
     * Quizzes with quizId -1 fall back to the slug's hash code.
     */
    override val id = if (quiz.quizId != -1) quiz.quizId else quiz.slug.hashCode()
    override fun getInflater(): (LayoutInflater, ViewGroup, Boolean) -> ItemBinding = QuizItemBinding::inflate

    override fun compareTo(other: AdapterItem) = super.compareTo(other)

    override fun getChangePayload(old: AdapterItem): Any? = super.getChangePayload(old)

    override fun bind(binding: ItemBinding, payloads: PayloadList?, listener: View.OnClickListener?) {
        val binding = binding as QuizItemBinding
        val isComingSoon = quiz.isComingSoon
        binding.root.alpha = if (isComingSoon) 0.5f else 1f
        binding.root.setOnClickListener(listener)
        binding.root.tag = quiz
        binding.root.isClickable = listener != null
        // Problem quizzes use their cover image, falling back to imageUrl when it is null.
        binding.imgQuiz.load((quiz as? ProblemQuiz)?.coverImageUrl ?: quiz.imageUrl)
        // Elvis binds tighter than && and ||, so the lock shows for a locked problem quiz only
        // when the user is not premium, but for any locked practice quiz.
        binding.imgQuizLock.isVisible =
            !isUserPremium && (quiz as? ProblemQuiz)?.status?.locked ?: false
                    || (quiz as? PracticeQuiz)?.status?.locked ?: false
        binding.tvComingSoon.isVisible = isComingSoon

        // Unpublished problem or practice quizzes get a prefix before the title.
        binding.quizTitle.text =
            if ((quiz as? ProblemQuiz)?.isPublished == false || (quiz as? PracticeQuiz)?.isPublished == false)
                "\uD83D\uDEA7 ${quiz.title}" else quiz.title

        binding.quizDescription.text = (quiz as? ProblemQuiz)?.description ?: (quiz as? PracticeQuiz)?.description

        // A delay of -1 means no entry animation. Any other value fills the bar from 0 to max over
        // 300 ms after that delay, whatever the quiz's actual progress.
        if (animateQuizProgressDelay != -1L) {
            ObjectAnimator.ofInt(binding.pbQuiz, "progress", 0, binding.pbQuiz.max).apply {
                startDelay = animateQuizProgressDelay
                duration = 300
                interpolator = SmoothInterpolator()
                start()
            }
        } else {
            when {
                quiz is ProblemQuiz -> binding.pbQuiz.setProgressSmoothly(
                    (quiz as ProblemQuiz).let {
                        // Progress is status.progress over problemCount, so 3 of 12 gives 0.25;
                        // zero problems gives 0 rather than dividing by zero.
                        if (it.problemCount == 0) 0f else it.status.progress.toFloat() / it.problemCount
                    }
                )
                quiz is PracticeQuiz -> binding.pbQuiz.setProgressSmoothly(
                    ((quiz as PracticeQuiz).status.progress / 100).toFloat()
                )
            }
        }
    }

    override fun unbind(binding: ItemBinding) {
        super.unbind(binding)
    }
}
