/*
 * Captures every argument of StatusRows.TitleSubtitle and replays that call. These are an icon, a
 * title and subtitle, a modifier, the primary, enabled and loading switches, and the changed and
 * defaults masks.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.graphics.IconAsset;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StyledTextLambda implements Function2 {
    public final IconAsset $icon;

    public final String $title;

    public final String $subtitle;

    public final Modifier $modifier;

    /**
     * The three booleans are passed in the order isPrimary, isEnabled, isLoading. Because they
     * share a type, swapping two would still compile.
     */
    public final boolean $isPrimary;

    public final boolean $isEnabled;

    public final boolean $isLoading;

    public final int $$changed;

    public final int $$default;

    public StyledTextLambda(final IconAsset icon, final String title, final String subtitle, final Modifier modifier, final boolean isPrimary, final boolean isEnabled, final boolean isLoading, final int changed, final int defaults) {
        this.$icon = icon;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$modifier = modifier;
        this.$isPrimary = isPrimary;
        this.$isEnabled = isEnabled;
        this.$isLoading = isLoading;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        // Flags sent are the stored $$changed with bit 0 set, and the defaults mask is passed
        // unchanged.
        StatusRows.TitleSubtitle(this.$icon, this.$title, this.$subtitle, this.$modifier, this.$isPrimary, this.$isEnabled, this.$isLoading, composer2, ChangedFlags.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
