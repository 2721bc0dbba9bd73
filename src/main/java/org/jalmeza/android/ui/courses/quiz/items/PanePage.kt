/*
 * Presents pane content as a quiz page in the shared quiz_content_item layout. It leaves binding
 * to QuizContentPage and supplies the id, page key and change payload that choose between a reload
 * and an in-place update.
 */
package org.jalmeza.android.ui.courses.quiz.items

import android.view.LayoutInflater
import android.view.ViewGroup

import adapter.AdapterItem

import bindings.ItemBinding

import databinding.QuizContentItemBinding

import model.PaneContent
import model.VueStateData

import org.jalmeza.android.R

data class PanePage(
    override val content: PaneContent,
    override val vueStateData: VueStateData
) : QuizContentPage {
    override val layoutRes: Int get() = R.layout.quiz_content_item
    override fun getInflater(): (LayoutInflater, ViewGroup, Boolean) -> ItemBinding = QuizContentItemBinding::inflate
    /**
     * Offset by one from the pane's index, so index 0 gives id 1.
     */
    override val id: Int get() = content.index + 1

    override val pageKey: String get() = "interstitial-${content.name}"

    override fun unbind(binding: ItemBinding) {
        // Do nothing
    }

    override fun getChangePayload(old: AdapterItem): Any? = if (old is PanePage) {
        Payload(isFullRefresh = content.paneData == null || old.content.paneData == null)
    } else {
        null
    }
}
