package org.jalmeza.android.ui.web

/**
 * How far a web view's page has got (written from its callers, CommonWebView and the views built
 * on it): not started, started, [Progress] in 0..1, or drawn.
 */
sealed class LoadingState {
    object Idle : LoadingState()

    object Loading : LoadingState()

    object Loaded : LoadingState()

    data class Progress(val progress: Float) : LoadingState()

    /** True once the page has been drawn. */
    val isLoaded: Boolean
        get() = this == Loaded

    /** True from the page's start until it is drawn: the web screen's loading bar shows (PullToRefreshContent). */
    val isVisible: Boolean
        get() = this is Progress || this == Loading

    /** The loading bar's fill: the page's progress; Loading (finished, not yet drawn) is full. */
    fun current(): Float = (this as? Progress)?.progress ?: 1f
}
