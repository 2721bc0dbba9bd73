/*
 * Holds the content model, current selection, dirty mask, selected state and three callbacks for
 * LinearGradient.SelectionDialog. It re-runs that dialog with them when called with a Composer.
 */
package app.paywall2;

import app.install.ChangedFlags;
import app.paywall.OptionSelection;
import app.paywall.PaywallModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class SelectionDialogLambda implements Function2 {
    public final PaywallModel.Content $model;

    public final OptionSelection $selection;

    /**
     * An extra flags mask, separate from $$changed, that is forwarded unchanged in the third
     * position.
     */
    public final int $$dirty;

    public final boolean $selected;

    public final Function0 $onDismiss;

    public final Function1 $onSelect;

    public final Function1 $onChange;

    public final int $$changed;

    public SelectionDialogLambda(final PaywallModel.Content model, final OptionSelection selection, final int dirty, final boolean selected, final Function0 onDismiss, final Function1 onSelect, final Function1 onChange, final int changed) {
        this.$model = model;
        this.$selection = selection;
        this.$$dirty = dirty;
        this.$selected = selected;
        this.$onDismiss = onDismiss;
        this.$onSelect = onSelect;
        this.$onChange = onChange;
        this.$$changed = changed;
    }

    /**
     * Only $$changed is altered, with bit 0 set. onDismiss, onSelect and onChange are passed along
     * uncalled, so their effects happen inside the dialog.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        LinearGradient.SelectionDialog(this.$model, this.$selection, this.$$dirty, this.$selected, this.$onDismiss, this.$onSelect, this.$onChange, composer2, ChangedFlags.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
