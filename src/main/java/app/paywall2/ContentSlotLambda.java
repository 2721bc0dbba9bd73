/*
 * Re-invokes ReviewScreens.ContentSlot with a stored modifier and Function3 content slot, carrying
 * the caller's changed and defaults masks.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import eb.Function3;
import kotlin.Unit;

public final class ContentSlotLambda implements Function2 {
    public final Modifier $modifier;

    public final Function3 $content;

    public final int $$changed;

    public final int $$default;

    public ContentSlotLambda(Modifier modifier, Function3 content, int changed, int defaults) {
        this.$modifier = modifier;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The content slot is forwarded without being called here. The stored $$changed is passed with
     * bit 0 set and $$default is passed as is.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ReviewScreens.ContentSlot(this.$modifier, this.$content, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
