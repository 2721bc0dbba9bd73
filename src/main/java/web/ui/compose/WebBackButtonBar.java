/*
 * Composable body for a back button labelled with the URL: it remembers a BackNavigationAction
 * keyed on the web view and navigator and hands it to NavButtonsKt.NavButton, or skips when the
 * composer allows.
 */
package web.ui.compose;

import app.ui.components.NavButtonsKt;
import app.ui.components.NavIconType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.navigation.Navigator;

import androidx.compose.runtime.Composer;

public final class WebBackButtonBar implements Function2 {
    public final String url;
    public final UrlWebView webView;
    public final Navigator navigator;

    public WebBackButtonBar(String url, UrlWebView webView, Navigator navigator) {
        this.url = url;
        this.webView = webView;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Low two bits of changed equal to 2 let the composer skip the whole body and jump to the
        // group end.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            NavIconType icon = NavIconType.BackArrow;
            // The click handler is rebuilt when the web view instance or the navigator changes.
            boolean webViewChanged = composer.changedInstance(webView);
            boolean invalid = webViewChanged | composer.changed(navigator);
            Object onClick = composer.rememberedValue();
            // Empty marks a slot never written, so the first composition always creates the action
            // even when nothing changed.
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                // Captures the current web view and navigator so back goes to the right page or
                // screen.
                onClick = new BackNavigationAction(webView, navigator);
                composer.updateRememberedValue(onClick);
            }
            Function0 action = (Function0) onClick;
            // The null first argument and the numeric flags are passed to NavButton as they stand.
            NavButtonsKt.NavButton(null, url, icon, action, composer, 384, 9);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
