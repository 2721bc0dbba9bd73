package app.subscription;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import billing.SubscriptionInfo;

import kotlin.Unit;

/**
 * Restart lambda for SubscriptionCard; constructor takes flags first and the entry last, mirroring
 * the call order.
 */
public final class PanelRenderer implements Function2 {
    public final SubscriptionInfo.Active item;
    public final Modifier modifier;
    public final Function1 content;
    public final Function0 onClick;
    public final int flags;

    public PanelRenderer(int flags, Modifier modifier, Function0 clickAction, Function1 function2, SubscriptionInfo.Active entry) {
        this.item = entry;
        this.modifier = modifier;
        this.content = function2;
        this.onClick = clickAction;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags with bit 0 set; the arguments in SubscriptionCard's own order.
        SubscriptionComposablesKt.SubscriptionCard(this.item, this.modifier, this.content, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
