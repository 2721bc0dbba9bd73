/*
 * Replays one NavButtonsKt.NavButton call with caller-supplied modifier, label, NavIconType and
 * ClickAction, the same target NavigationIconLambda's variant 0 reaches with fixed values. The
 * flag word is built by ChangedFlags.updateChangedFlags from app.install instead of the Compose
 * runtime helper the other lambdas use.
 */
package app.ui.components;

import app.install.ChangedFlags;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ToolbarContentLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final String label;
    public final NavIconType icon;
    public final ClickAction onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public ToolbarContentLambda(androidx.compose.ui.d_2 modifier, String label, NavIconType icon, ClickAction onClick, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.label = label;
        this.icon = icon;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        // Bit 0 is set first, e.g. 2 becomes 3; defaultFlags is passed on as captured.
        int c = ChangedFlags.updateChangedFlags(changedFlags | 1);
        NavButtonsKt.NavButton(modifier, label, icon, onClick, composerToUse, c, defaultFlags);
        return Unit.INSTANCE;
    }
}
