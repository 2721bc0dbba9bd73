/*
 * Replays a call to CounterTextKt.CounterText with arguments captured at construction each time
 * the composer invokes it as a two-argument function. Only the first invoke argument, the
 * Composer, is read, and the second is ignored. titleRes is used to build the change mask, while
 * changedFlags is passed through untouched as CounterText's last argument.
 */
package app.counter;

import androidx.compose.runtime.RecomposeScopeImplKt;

import text.TextStyle;

import runtime.SnapshotValue;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ScreenContentLambda implements Function2 {
    public final SnapshotValue state;
    public final TextStyle controller;
    public final CounterStyle onBack;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;
    public final boolean enabled;
    public final int titleRes;
    public final int changedFlags;

    public ScreenContentLambda(SnapshotValue state, TextStyle controller, CounterStyle onBack, androidx.compose.ui.Modifier modifier, int flags, boolean enabled, int titleRes, int changedFlags) {
        this.state = state;
        this.controller = controller;
        this.onBack = onBack;
        this.modifier = modifier;
        this.flags = flags;
        this.enabled = enabled;
        this.titleRes = titleRes;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke (Object c, Object k) {
        Composer composer = (Composer) c;
        // Bit 0 is ORed into titleRes before updateChangedFlags normalises it; e.g. a titleRes of
        // 4 becomes updateChangedFlags(5).
        int c1 = RecomposeScopeImplKt.updateChangedFlags(titleRes | 1);
        CounterTextKt.CounterText(state, controller, onBack, modifier, flags, enabled, composer, c1, changedFlags);
        return Unit.INSTANCE;
    }
}
