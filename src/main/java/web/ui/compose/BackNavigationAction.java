/*
 * Back-press handler that steps the web view back through its history while it can, and otherwise
 * asks the navigator to go up a screen.
 */
package web.ui.compose;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.navigation.Navigator;

public final class BackNavigationAction implements Function0 {
    public final UrlWebView webView;
    public final Navigator navigator;

    public BackNavigationAction(UrlWebView webView, Navigator navigator) {
        this.webView = webView;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            navigator.navigateUp();
        }
        return Unit.INSTANCE;
    }
}
