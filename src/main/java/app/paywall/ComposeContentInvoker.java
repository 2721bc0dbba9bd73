package app.paywall;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

/**
 * Recomposes PaywallBanner with the default Modifier when the enclosing scope restarts.
 */
public final class ComposeContentInvoker
implements Function2 {
    public final Function0 onClick;
    public final int changed;

    public ComposeContentInvoker(int changed, Function0 onClick) {
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        // Bit 1 is set on the stored changed value before it is passed back in, so the call is
        // treated as forced.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier modifier = Modifier.Companion;
        PaywallBannerKt.PaywallBanner(this.onClick, modifier, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
