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
 * Restart lambda for ActionList with the same captured fields and call as ToolbarRenderer.
 */
public final class TitledToolbarRenderer implements Function2 {
    public final SubscriptionInfo.Active item;
    public final Function1 content;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int flags;

    public TitledToolbarRenderer(int flags, Modifier modifier, Function0 clickAction, Function1 function2, SubscriptionInfo.Active entry) {
        this.item = entry;
        this.content = function2;
        this.onClick = clickAction;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on the stored flags, passed last as ActionList takes them.
        SubscriptionComposablesKt.ActionList(this.item, this.content, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }

}
