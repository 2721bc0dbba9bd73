/*
 * Logs the term, then hands glossarySlug, termString and termDefinition to the interaction
 * listener of eji's web view to show a card; nothing happens when that listener is null.
 */
package org.jalmeza.android.web

import org.jalmeza.android.utils.BrLog

internal class GlossaryShowCardRunnable(
        private val eji: EmbeddedWebView.EmbeddedJsInterface,
        private val glossarySlug: String,
        private val termString: String,
        private val termDefinition: String
) : Runnable {
    override fun run() {
        BrLog.d("EmbeddedWebView", "glossaryShowCard: glossarySlug: $glossarySlug, termString: $termString, termDefinition: $termDefinition")
        eji.webView.interactionListener?.glossaryShowCard(glossarySlug, termString, termDefinition)
    }
}
