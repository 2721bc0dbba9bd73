/*
 * Composable lambda that draws the screen's paywall pages. Each call forwards all of its captured
 * values and the incoming composer to PaywallPages.showPages, which does the actual rendering.
 */
package app.endstate;

import app.install.ChangedFlags;
import app.subscription2.SubscriptionManager;
import app.theme.PaletteColor;
import app.compose.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

public final class ScreenContentRenderer
implements Function2 {
    public final List items;
    public final PaletteColor renderer;
    public final int index;
    public final SubscriptionManager handler;
    public final Function0 onDone;
    public final Function1 onItem;
    public final Function1 onFailure;

    public ScreenContentRenderer(List list, PaletteColor paletteColor, int n10, SubscriptionManager subscriptionManager, Function0 clickAction, Function1 function1, Function1 function12, int n11) {
        this.items = list;
        this.renderer = paletteColor;
        this.index = n10;
        this.handler = subscriptionManager;
        this.onDone = clickAction;
        this.onItem = function1;
        this.onFailure = function12;
    }

    @Override
    public final Object invoke(Object composer, Object n10) {
        // A non-Composer first argument makes this cast throw ClassCastException.
        Composer composer2 = (Composer)composer;
        ((Integer)n10).intValue();
        // The incoming flags integer is unboxed and discarded. The value from
        // updateChangedFlags(1) is used instead, so showPages always gets the same flags whatever
        // the caller supplied.
        n10 = ChangedFlags.updateChangedFlags(1);
        PaywallPages.showPages(this.items, this.renderer, this.index, this.handler, this.onDone, this.onItem, this.onFailure, composer2, (int)n10);
        return Unit.INSTANCE;
    }
}
