package app.subscription;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Restart lambda for GoPremiumButton with captured click action, modifier and flags.
 */
public final class ButtonRenderer implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final int flags;

    public ButtonRenderer(Function0 clickAction, Modifier modifier, int flags) {
        this.onClick = clickAction;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 forced on; flags 2 become 3.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SubscriptionComposablesKt.GoPremiumButton(this.onClick, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
