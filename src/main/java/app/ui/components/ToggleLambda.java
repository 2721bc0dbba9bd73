/*
 * Replays one ActionButtonKt.ActionButton call with the captured selection flag, ComposableLambda
 * colors, click action and modifier, using the Composer passed to invoke. This target differs from
 * ActionButton.ActionButton, which ButtonLambda and CheckedStateLambda call.
 */
package app.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

import composables.ComposableLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ToggleLambda implements Function2 {
    public final boolean selected;
    public final ComposableLambda colors;
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    public ToggleLambda(boolean selected, ComposableLambda colors, Function0 onClick, androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.selected = selected;
        this.colors = colors;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        // Only bit 0 is forced, e.g. 8 becomes 9, before updateChangedFlags; the invoke Integer is
        // ignored.
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ActionButtonKt.ActionButton(selected, colors, onClick, modifier, composerToUse, c);
        return Unit.INSTANCE;
    }
}
