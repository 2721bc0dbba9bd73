package org.jalmeza.android.ui.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import links.DeepLinkState
import links.DeepLinks
import links.resolveUri

suspend fun LinkResolveCoroutine(link: DeepLinkState): DeepLinkState {
    // The path alone decides whether resolution is needed.
    val path = DeepLinks.pathOf(link.uri)
    // Links matching the direct paths are used as they are; all others are resolved on the IO dispatcher.
    val uri =
        when {
            DeepLinks.matches(DeepLinks.directPaths, path) -> link.uri
            else ->
                withContext(Dispatchers.IO) {
                    // Resolution may block, hence the IO dispatcher.
                    resolveUri(link.uri)
                }
        }
    // Only the uri changes; every other field of the link is kept.
    return link.copy(uri = uri)
}
