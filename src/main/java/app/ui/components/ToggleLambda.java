package app.ui.components;

import app.install.ChangedFlags;

import composables.ComposableLambda;

import functions.ClickAction;
import functions.Function2;

import kotlin.Unit;

import runtime.Composer;

/**
 * Rerun wrapper for ActionButton that keeps its selection state, colours, click handler and
 * modifier.
 */
public final class ToggleLambda implements Function2 {
    public final boolean selected;
    public final ComposableLambda colors;
    public final ClickAction onClick;
    public final androidx.compose.ui.d_2 modifier;
    public final int changedFlags;

    public ToggleLambda(boolean selected, ComposableLambda colors, ClickAction onClick, androidx.compose.ui.d_2 modifier, int changedFlags) {
        this.selected = selected;
        this.colors = colors;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        // Bit 1 is set before remapping so the recomposed button is never skipped.
        int c = ChangedFlags.updateChangedFlags(changedFlags | 1);
        ActionButtonKt.ActionButton(selected, colors, onClick, modifier, composerToUse, c);
        return Unit.INSTANCE;
    }
}
