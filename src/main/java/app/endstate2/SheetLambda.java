/*
 * Renders EndstateScreenKt.EndstateScreen with a captured push view handler, a one-argument
 * dismiss callback and a click action whenever invoked as a Function2 with a Composer.
 */
package app.endstate2;

import push.PushViewHandler;

import kotlin.jvm.functions.Function1;
import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.install.ChangedFlags;

import kotlin.Unit;

public final class SheetLambda implements Function2 {
    public final PushViewHandler handler;
    public final Function1 onDismiss;
    public final ClickAction onClick;

    public SheetLambda(PushViewHandler handler, Function1 onDismiss, ClickAction onClick, int changed) {
        this.handler = handler;
        this.onDismiss = onDismiss;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Flags derive from the constant 1 for every call; a null mask argument would make the
        // unboxing throw.
        int changed = ChangedFlags.changedFlags(1);
        EndstateScreenKt.EndstateScreen(this.handler, this.onDismiss, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
