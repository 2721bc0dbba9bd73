/*
 * Defers a lookup on a stored String, picked by index: 0 calls BrazeWebViewClient.e, any other
 * value BrazeConfigurationProvider.r. Nothing is cached, so each invoke runs the lookup again.
 */
package app.deferred;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.ui.BrazeWebViewClient;

import functions.ClickAction;

public final class DeferredStringConfigLookup implements ClickAction {
    public final String arg;
    public final int index;

    public DeferredStringConfigLookup(String str, int i) {
        this.index = i;
        this.arg = str;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BrazeWebViewClient.e(this.arg);
            default:
                return BrazeConfigurationProvider.r(this.arg);
        }
    }
}
