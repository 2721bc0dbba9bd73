/*
 * Replays PaywallComponents.SocialProofSection with a stored image resource id and modifier.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ResourceLambda implements Function2 {
    public final Modifier $modifier;

    public final int $socialProofImageId;

    public final int $$changed;

    public ResourceLambda(int socialProofImageId, int changed, Modifier modifier) {
        this.$modifier = modifier;
        this.$socialProofImageId = socialProofImageId;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        // Argument order mirrors the constructor: the image id, then the flags (stored changed
        // with bit 0 set), then the modifier, with the composer last.
        PaywallComponents.SocialProofSection(this.$socialProofImageId, ChangedFlags.updateChangedFlags(this.$$changed | 1), this.$modifier, composer2);
        return Unit.INSTANCE;
    }
}
