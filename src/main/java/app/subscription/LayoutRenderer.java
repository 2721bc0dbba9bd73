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
 * Restart lambda for SubscriptionScreen holding two click actions and a content lambda;
 * constructor order of onClick and onDismiss must match the call.
 */
public final class LayoutRenderer implements Function2 {
    public final SubscriptionInfo state;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function1 content;
    public final Function0 onDismiss;
    public final int flags;

    public LayoutRenderer(SubscriptionInfo subscriptionInfo, Modifier modifier, Function0 clickAction, Function1 function2, Function0 clickAction2, int flags) {
        this.state = subscriptionInfo;
        this.modifier = modifier;
        this.onClick = clickAction;
        this.content = function2;
        this.onDismiss = clickAction2;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Stored flags with bit 0 set; flags 0 become 1.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SubscriptionComposablesKt.SubscriptionScreen(this.state, this.modifier, this.onClick, this.content, this.onDismiss, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
