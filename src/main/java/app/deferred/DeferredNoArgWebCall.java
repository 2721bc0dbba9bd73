/*
 * Defers one of two argument-free static calls, selected by index: 0 BrazeWebViewClient.c, any
 * other value BrazeConfigurationProvider.k; invoke hands back that call's result.
 */
package app.deferred;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.ui.BrazeWebViewClient;

import functions.ClickAction;

public final class DeferredNoArgWebCall implements ClickAction {
    public final int index;

    public DeferredNoArgWebCall(int i) {
        this.index = i;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BrazeWebViewClient.c();
            default:
                return BrazeConfigurationProvider.k();
        }
    }
}
