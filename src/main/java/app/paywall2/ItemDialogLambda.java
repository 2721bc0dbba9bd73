/*
 * Holds every argument of a PaywallScreenKt.PaywallScreen call and replays that call when invoked
 * with a Composer. These are the selected item, a dirty mask, the selected state and three
 * callbacks.
 */
package app.paywall2;

import app.install.ChangedFlags;
import app.paywall.OptionSelection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ItemDialogLambda implements Function2 {
    public final OptionSelection $item;

    /**
     * A second flags mask kept apart from $$changed and passed to PaywallScreen in its own
     * position, right after the item.
     */
    public final int $$dirty;

    public final boolean $selected;

    public final Function0 $onDismiss;

    public final Function1 $onSelect;

    public final Function1 $onChange;

    public final int $$changed;

    public ItemDialogLambda(final OptionSelection item, final int dirty, final boolean selected, final Function0 onDismiss, final Function1 onSelect, final Function1 onChange, final int changed) {
        this.$item = item;
        this.$$dirty = dirty;
        this.$selected = selected;
        this.$onDismiss = onDismiss;
        this.$onSelect = onSelect;
        this.$onChange = onChange;
        this.$$changed = changed;
    }

    /**
     * The callbacks are forwarded, not invoked. Only $$changed is adjusted, by setting bit 0, and
     * $$dirty passes through untouched.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        PaywallScreenKt.PaywallScreen(this.$item, this.$$dirty, this.$selected, this.$onDismiss, this.$onSelect, this.$onChange, composer2, ChangedFlags.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
