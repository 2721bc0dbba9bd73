/*
 * A scroll callback that applies a drag delta to a web view's vertical position. It keeps the
 * position within the scrollable range and returns how much of the delta was used.
 */
package app.ui.extensions;

import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import org.jalmeza.android.ui.web.CommonWebView;

public final class WebViewScroller
implements Function1 {
    public final CommonWebView webView;

    public WebViewScroller(CommonWebView commonWebView) {
        this.webView = commonWebView;
    }

    @Override
    public final Object invoke(Object object) {
        float delta = (Float)object;
        CommonWebView webView = this.webView;
        float scrollY = webView.getScrollY();
        // A positive delta scrolls toward the top. For example, scrollY 100 and delta 30 move to
        // 70 and return 30, while scrollY 10 and delta 30 stop at 0 and return 10.
        float clamped = RangesKt.coerceIn(scrollY - delta, 0.0f, webView.getVerticalScrollRange());
        webView.scrollTo(0, MathKt.roundToInt(clamped));
        // Reports the part of the delta that was actually consumed.
        return Float.valueOf(scrollY - clamped);
    }
}
