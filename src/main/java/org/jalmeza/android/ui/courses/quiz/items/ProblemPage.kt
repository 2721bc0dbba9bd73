/*
 * Presents problem content as a quiz page in the shared quiz_content_item layout, with
 * QuizContentPage doing the binding. Its change payload tells bind whether to reload the web view
 * or to update it and scroll.
 */
package org.jalmeza.android.ui.courses.quiz.items

import android.view.LayoutInflater
import android.view.ViewGroup

import adapter.AdapterItem

import bindings.ItemBinding

import databinding.QuizContentItemBinding

import model.ProblemContent
import model.VueStateData

import org.jalmeza.android.R

data class ProblemPage(
    override val content: ProblemContent,
    override val vueStateData: VueStateData
) : QuizContentPage {
    override val layoutRes: Int get() = R.layout.quiz_content_item
    override fun getInflater(): (LayoutInflater, ViewGroup, Boolean) -> ItemBinding = QuizContentItemBinding::inflate
    override val id: Int get() = content.contentId

    override val pageKey: String get() = content.pageKey

    override fun unbind(binding: ItemBinding) {
        // Do nothing
    }

    override fun getChangePayload(old: AdapterItem): Any? = if (old is ProblemPage) {
        Payload(
            isFullRefresh = content.data == null || old.content.data == null,
            scrollToSolution = content.userState.showSolution && !old.content.userState.showSolution
        )
    } else {
        null
    }
}
