/*
 * Supplies the binding and ordering shared by quiz pages that show content in a web view. Bind
 * either renders the content in full or pushes new state into the page already loaded, depending
 * on the Payload values the adapter passes from getChangePayload. When the web view has a
 * lifecycle owner, rendering goes through the owner's doOnStart. Otherwise the raw HTML template
 * is filled and loaded at once.
 */
package org.jalmeza.android.ui.courses.quiz.items

import android.view.View

import adapter.AdapterItem
import adapter.PayloadList

import bindings.ItemBinding

import databinding.QuizContentItemBinding

import model.Content
import model.PracticeContent
import model.VueStateData

import org.jalmeza.android.ui.web.QuizVueData
import org.jalmeza.android.ui.web.QuizVueEventHandler

import util.lifecycleScope
import util.toJson

import views.lifecycleOwner

interface QuizContentPage : AdapterItem {
    data class Payload(val isFullRefresh: Boolean, val scrollToSolution: Boolean = false)

    val content: Content
    val pageKey: String
    val vueStateData: VueStateData

    override fun bind(binding: ItemBinding, payloads: PayloadList?, listener: View.OnClickListener?) {
        // Pages whose content has no data yet are left unbound until a later bind supplies it.
        if (content.data == null) return
        val binding = binding as QuizContentItemBinding
        val webView = binding.webQuizContent
        val items = payloads?.items

        // A bind with no payloads, or with any payload asking for a full refresh, renders from
        // scratch; otherwise only the state is updated.
        if (items == null || items.isEmpty() || items.any { (it as Payload).isFullRefresh }) {
            // full refresh: hand the listener to the web view and load the content again
            webView.eventHandler = listener as QuizVueEventHandler

            val owner = webView.lifecycleOwner
            if (owner != null) {
                // Both steps go through doOnStart in this order: the visibility switch first, then
                // the render.
                owner.lifecycleScope.doOnStart {
                    webView.visibility(binding.pbWebQuizContent)
                }
                owner.lifecycleScope.doOnStart {
                    webView.render(
                        contentType = content,
                        vueStateData = vueStateData,
                        pageKey = pageKey,
                        sentryScreenName = "https://app.example/practice/%s/?p=%d".format(
                            (content as? PracticeContent)?.practiceSlug,
                            content.contentId
                        )
                    )
                }
            } else {
                // no lifecycle owner: show the web view at once and load the page html directly
                webView.alpha = 1f
                binding.pbWebQuizContent.visibility = View.GONE
                val url = "https://app.example/practice/%s/?p=%d".format(
                    (content as? PracticeContent)?.practiceSlug,
                    content.contentId
                )
                webView.setContent(content, pageKey)
                // The raw HTML is a format template filled, in order, with the web view title, the
                // user JSON and the serialized content and state.
                val contentHtml = webView.resources.openRawResource(content.rawHtmlResId)
                    .bufferedReader()
                    .use { it.readText() }
                webView.load(
                    contentHtml.format(
                        webView.webViewTitle,
                        webView.userJSON,
                        toJson(QuizVueData(content, vueStateData)).toString()
                    ),
                    url
                )
            }
        } else {
            webView.update(
                contentType = content,
                vueStateData = vueStateData,
                pageKey = pageKey
            )
            // Scrolls only when some payload set scrollToSolution.
            if (items == null || items.isEmpty() || items.any { (it as Payload).scrollToSolution }) {
                // scroll to the solution after it's enabled
                webView.runJavascript("window.scrollToSolution();")
            }
        }
    }

    override fun compareTo(other: AdapterItem): Int =
        if (other is QuizContentPage) {
            // Items that are not quiz pages compare as equal, so the order means something only
            // among quiz pages.
            content.compareOrder(other.content)
        } else {
            0
        }

    companion object
}
