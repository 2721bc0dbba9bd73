/*
 * Captures a CommonWebView, a modifier, a timeout in milliseconds and an onLoad callback, and on
 * invoke calls WebViewKt.WebView with them and the supplied composer, returning Unit.
 */
package web.ui.compose;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

import org.jalmeza.android.ui.web.CommonWebView;

import androidx.compose.runtime.Composer;

public final class WebViewLambda implements Function2 {
    public final CommonWebView webState;
    public final Modifier modifier;
    public final long timeoutMillis;
    public final Function1 onLoad;

    public WebViewLambda(CommonWebView webState, Modifier modifier, long timeoutMillis, Function1 onLoad, int changed) {
        this.webState = webState;
        this.modifier = modifier;
        this.timeoutMillis = timeoutMillis;
        this.onLoad = onLoad;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags come from ChangedFlags.update of 1, not from the constructor's changed value
        // or the incoming second argument.
        int flags = ChangedFlags.update(1);
        WebViewKt.WebView(webState, modifier, timeoutMillis, onLoad, composer, flags);
        return Unit.INSTANCE;
    }
}
