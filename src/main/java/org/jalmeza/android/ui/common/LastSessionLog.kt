/*
 * When invoked, builds a log message naming the deep-link URI being restored.
 */
package org.jalmeza.android.ui.common

import links.DeepLinkState

class LastSessionLog(private val state: DeepLinkState) : () -> String {
    override fun invoke(): String = "restoring last session: ${state.uri}"
}
