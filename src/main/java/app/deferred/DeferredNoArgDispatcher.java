/*
 * Runs one of four argument-free branches per invoke, selected by index: 0 BrazeWebViewClient.a, 1
 * returns Unit without doing anything else, 2 BrazeConfigurationProvider.t, any other value d_2.d.
 */
package app.deferred;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.support.d_2;
import com.braze.ui.BrazeWebViewClient;

import functions.ClickAction;

import host.CallbackHost;

import kotlin.Unit;

public final class DeferredNoArgDispatcher implements ClickAction {
    public final int index;

    // Always builds the no-op variant (case 1).
    public DeferredNoArgDispatcher(CallbackHost owner) {
        this.index = 1;
    }

    /**
     * Index values above 2 or below 0 all take the d_2.d branch.
     */
    public DeferredNoArgDispatcher(int i) {
        this.index = i;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BrazeWebViewClient.a();
            case 1:
                return Unit.INSTANCE;
            case 2:
                return BrazeConfigurationProvider.t();
            default:
                return d_2.d();
        }
    }
}
