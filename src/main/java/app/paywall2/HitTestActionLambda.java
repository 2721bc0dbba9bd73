/*
 * One callback class with two behaviours chosen by variant: 0 sets a captured MutableState to true
 * and returns Unit, and any other value passes the captured WebView.HitTestResult to a static
 * method and returns its result.
 */
package app.paywall2;

import android.webkit.WebView;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$7;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class HitTestActionLambda implements Function0 {
    public final int variant;
    /**
     * Holds either a MutableState or a WebView.HitTestResult; its type must match variant, or the
     * cast in invoke throws ClassCastException.
     */
    public final Object captured;

    public HitTestActionLambda(Object captured, int variant) {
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
                return InAppMessageHtmlBaseView$messageWebView$7.d((WebView.HitTestResult) this.captured);
        }
    }
}
