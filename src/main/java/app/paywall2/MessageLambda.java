/*
 * Replays StatusRows.StatusCard with a stored title, body, modifier and visibility flag, plus the
 * caller's flag masks.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MessageLambda implements Function2 {
    public final String $title;

    public final String $body;

    public final Modifier $modifier;

    public final boolean $isVisible;

    public final int $$changed;

    public final int $$default;

    public MessageLambda(String title, String body, Modifier modifier, boolean isVisible, int changed, int defaults) {
        this.$title = title;
        this.$body = body;
        this.$modifier = modifier;
        this.$isVisible = isVisible;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The visibility flag is passed straight through, so this lambda itself never hides anything.
     * The stored changed mask is sent with bit 0 set and the defaults mask unchanged.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        StatusRows.StatusCard(this.$title, this.$body, this.$modifier, this.$isVisible, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
