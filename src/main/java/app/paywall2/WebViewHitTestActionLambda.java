/*
 * Works like HitTestActionLambda, choosing by variant: 0 sets a captured MutableState to true, and
 * any other value passes the captured WebView.HitTestResult to method e of the same helper and
 * returns its result.
 */
package app.paywall2;

import android.webkit.WebView;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$7;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class WebViewHitTestActionLambda implements Function0 {
    public final int variant;
    /**
     * Must be a MutableState for variant 0 and a WebView.HitTestResult otherwise, or the cast in
     * invoke throws ClassCastException.
     */
    public final Object captured;

    public WebViewHitTestActionLambda(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((MutableState) this.captured).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                return InAppMessageHtmlBaseView$messageWebView$7.e((WebView.HitTestResult) this.captured);
        }
    }
}
