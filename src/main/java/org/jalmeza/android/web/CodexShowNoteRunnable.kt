/*
 * Logs, then passes codexEnvId and noteIndex to the interaction listener of eji's web view so that
 * it shows that note; a null listener makes the call a no-op.
 */
package org.jalmeza.android.web

import org.jalmeza.android.utils.BrLog

internal class CodexShowNoteRunnable(
        private val eji: EmbeddedWebView.EmbeddedJsInterface,
        private val codexEnvId: Int,
        private val noteIndex: Int
) : Runnable {
    override fun run() {
        BrLog.d("EmbeddedWebView", "codexShowNote codexEnvId: $codexEnvId, noteIndex: $noteIndex")
        eji.webView.interactionListener?.codexShowNote(codexEnvId = codexEnvId, noteIndex = noteIndex)
    }
}
