/*
 * Defers one of two argument-free static calls chosen by index and returns its result from invoke:
 * 0 goes to the web-view-client helper b, any other value to BrazeConfigurationProvider.l.
 */
package app.deferred;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.ui.BrazeWebViewActivity$createWebViewClient$1;

import functions.ClickAction;

public final class DeferredNoArgConfigCall implements ClickAction {
    public final int index;

    public DeferredNoArgConfigCall(int i) {
        this.index = i;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BrazeWebViewActivity$createWebViewClient$1.b();
            default:
                return BrazeConfigurationProvider.l();
        }
    }
}
