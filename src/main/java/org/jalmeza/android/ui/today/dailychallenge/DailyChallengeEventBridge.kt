/*
 * Receives calls from JavaScript in a WebView daily challenge page and hands each one to a
 * DailyChallengeEventHandler. Every exposed method logs its arguments under one tag, then calls
 * the matching handler method with the same values. The only state kept here is the mutable
 * origin, which the host may reassign at any time and which only the zoom request reads.
 */
package org.jalmeza.android.ui.today.dailychallenge

import androidx.annotation.Keep
import hl.DailyChallengeEventHandler
import kl.log

/**
 * Kept from shrinking and renaming because the page reaches these methods by name at runtime,
 * which a shrinker cannot trace.
 */
@Keep
class DailyChallengeEventBridge(
    private val eventHandler: DailyChallengeEventHandler,
    var origin: String?
) {
    /**
     * The WebView invokes methods marked with this annotation on one of its own background
     * threads, so the handler receives every call off the main thread.
     */
    @android.webkit.JavascriptInterface
    fun checkInteractiveState(interactiveStateJSON: String, isCorrect: Boolean) {
        log(tag = TAG) { "checkInteractiveState interactiveStateJSON: $interactiveStateJSON, isCorrect: $isCorrect" }
        eventHandler.onCheckInteractiveState(interactiveStateJSON, isCorrect)
    }

    /**
     * Also produces a JVM overload that takes only method and url and passes requestBody as null.
     */
    @JvmOverloads
    @android.webkit.JavascriptInterface
    fun codexAjaxRequest(method: String, url: String, requestBody: String? = null) {
        log(tag = TAG) { "codexAjaxRequest method: $method, url: $url, requestBody: $requestBody" }
        eventHandler.onCodexAjaxRequest(method, url, requestBody)
    }

    @android.webkit.JavascriptInterface
    fun sendFeedback(feedbackType: String, comment: String?) {
        log(tag = TAG) { "sendFeedback, feedbackType: $feedbackType, comment: $comment" }
        eventHandler.onFeedback(feedbackType, comment)
    }

    @android.webkit.JavascriptInterface
    fun showPaywall() {
        log(tag = TAG) { "showPaywall" }
        eventHandler.onShowPaywall()
    }

    @android.webkit.JavascriptInterface
    fun showSolution(isSolutionVisible: Boolean) {
        log(tag = TAG) { "showSolution, isSolutionVisible: $isSolutionVisible" }
        eventHandler.onShowSolution(isSolutionVisible)
    }

    @android.webkit.JavascriptInterface
    fun showWiki() {
        log(tag = TAG) { "showWiki" }
        eventHandler.onShowWiki()
    }

    @android.webkit.JavascriptInterface
    fun submitAnswer(answerToSend: String, isCorrect: Boolean) {
        log(tag = TAG) { "submitAnswer: $answerToSend, isCorrect: $isCorrect" }
        eventHandler.onSubmitAnswer(answerToSend, isCorrect)
    }

    @android.webkit.JavascriptInterface
    fun tappedContinue() {
        log(tag = TAG) { "tappedContinue" }
        eventHandler.onTappedContinue()
    }

    @android.webkit.JavascriptInterface
    fun tappedCourseLink(url: String) {
        log(tag = TAG) { "tappedCourseLink: $url" }
        eventHandler.onTappedCourseLink(url)
    }

    @android.webkit.JavascriptInterface
    fun tappedKeepReadingLink() {
        log(tag = TAG) { "tappedKeepReadingLink" }
        eventHandler.onTappedKeepReadingLink()
    }

    @android.webkit.JavascriptInterface
    fun tappedSeriesItem(path: String) {
        log(tag = TAG) { "tappedSeriesItem, path: $path" }
        eventHandler.onTappedSeriesItem(path)
    }

    @android.webkit.JavascriptInterface
    fun viewPagerEnabled(isEnabled: Boolean) {
        log(tag = TAG) { "viewPagerEnabled, isEnabled: $isEnabled" }
        eventHandler.onViewPagerEnabled(isEnabled)
    }

    @android.webkit.JavascriptInterface
    fun zoom(html: String) {
        log(tag = TAG) { "zoom, html: $html" }
        // The call is still logged, but an empty html string never reaches the handler.
        if (html.isEmpty()) return
        // Passes whatever origin holds at this moment, which may be null.
        eventHandler.onZoom(html, origin)
    }

    companion object {
        private const val TAG = "DailyChallengeEventBridge"
    }
}
