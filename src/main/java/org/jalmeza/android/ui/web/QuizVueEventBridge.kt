/*
 * Lets JavaScript in a WebView call into the app: each exposed method logs its arguments under TAG
 * and then passes them unchanged to one method of the injected b_2 handler. The only state is the
 * mutable origin, which is read solely by zoom. Android runs these calls on a WebView background
 * thread, not the main thread.
 */
package org.jalmeza.android.ui.web

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import wl.b_2

/**
 * Keeps the class and its method names through code shrinking, so the names the page's script
 * calls still match at runtime.
 */
@Keep
class QuizVueEventBridge(private val eventHandler: b_2, var origin: String?) {

    companion object { private const val TAG = "QuizVueEventBridge" }

    @JavascriptInterface
    fun checkInteractiveState(interactiveStateJSON: String, isCorrect: Boolean) {
        g.b_2.C(TAG) { "checkInteractiveState interactiveStateJSON: $interactiveStateJSON, isCorrect: $isCorrect" }
        eventHandler.e(interactiveStateJSON, isCorrect)
    }

    /**
     * Lets script call with only two arguments; it delegates with a null body, so both forms reach
     * the same handler call.
     */
    @JavascriptInterface
    fun codexAjaxRequest(method: String, url: String) = codexAjaxRequest(method, url, null)

    @JavascriptInterface
    fun codexAjaxRequest(method: String, url: String, requestBody: String?) {
        g.b_2.C(TAG) { "codexAjaxRequest method: $method, url: $url, requestBody: $requestBody" }
        eventHandler.d(method, url, requestBody)
    }

    @JavascriptInterface
    fun sendFeedback(feedbackType: String, comment: String?) {
        g.b_2.C(TAG) { "sendFeedback, feedbackType: $feedbackType, comment: $comment" }
        eventHandler.h(feedbackType, comment)
    }

    @JavascriptInterface
    fun showPaywall() {
        g.b_2.C(TAG) { "showPaywall" }
        eventHandler.a()
    }

    @JavascriptInterface
    fun showSolution(isSolutionVisible: Boolean) {
        g.b_2.C(TAG) { "showSolution, isSolutionVisible: $isSolutionVisible" }
        eventHandler.b(isSolutionVisible)
    }

    @JavascriptInterface
    fun showWiki() {
        g.b_2.C(TAG) { "showWiki" }
        eventHandler.f()
    }
    
    @JavascriptInterface
    fun submitAnswer(answerToSend: String, isCorrect: Boolean) {
        g.b_2.C(TAG) { "submitAnswer: $answerToSend, isCorrect: $isCorrect" }
        eventHandler.m(answerToSend, isCorrect)
    }
    
    @JavascriptInterface
    fun tappedContinue() {
        g.b_2.C(TAG) { "tappedContinue" }
        eventHandler.k()
    }

    @JavascriptInterface
    fun tappedCourseLink(url: String) {
        g.b_2.C(TAG) { "tappedCourseLink: $url" }
        eventHandler.i(url)
    }

    @JavascriptInterface
    fun tappedKeepReadingLink() {
        g.b_2.C(TAG) { "tappedKeepReadingLink" }
        eventHandler.g()
    }

    @JavascriptInterface
    fun tappedSeriesItem(path: String) {
        g.b_2.C(TAG) { "tappedSeriesItem, path: $path" }
        eventHandler.c(path)
    }

    @JavascriptInterface
    fun viewPagerEnabled(isEnabled: Boolean) {
        g.b_2.C(TAG) { "viewPagerEnabled, isEnabled: $isEnabled" }
        eventHandler.l(isEnabled)
    }

    @JavascriptInterface
    fun zoom(html: String) {
        g.b_2.C(TAG) { "zoom, html: $html" }
        // The call is still logged first, but the handler never receives empty content.
        if (html.isEmpty()) return // Empty zoom content is ignored
        eventHandler.j(html, origin)
    }
}
