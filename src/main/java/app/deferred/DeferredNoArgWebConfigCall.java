/*
 * Defers one of two argument-free static calls by index, 0 running BrazeWebViewClient.d and any
 * other value BrazeConfigurationProvider.i, and returns its result each time invoke runs.
 */
package app.deferred;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.ui.BrazeWebViewClient;

import functions.ClickAction;

public final class DeferredNoArgWebConfigCall implements ClickAction {
    public final int index;

    public DeferredNoArgWebConfigCall(int i) {
        this.index = i;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BrazeWebViewClient.d();
            default:
                return BrazeConfigurationProvider.i();
        }
    }
}
