/*
 * Forwards a hide-notes request for codexEnvId to the interaction listener of eji's web view after
 * logging it, and does nothing when that listener is null.
 */
package org.jalmeza.android.web

import org.jalmeza.android.utils.BrLog

internal class CodexHideNotesRunnable(
        private val eji: EmbeddedWebView.EmbeddedJsInterface,
        private val codexEnvId: Int
) : Runnable {
    override fun run() {
        BrLog.d("EmbeddedWebView", "codexHideNotes codexEnvId: $codexEnvId")
        eji.webView.interactionListener?.codexHideNotes(codexEnvId = codexEnvId)
    }
}
