/*
 * Captures all twelve arguments of one ScreenScaffold.ScreenScaffold call plus three flag words
 * and replays the call with a fresh Composer. Two changed-flag words are needed because the callee
 * takes more parameters than one word covers; both go through updateChangedFlags, but only the
 * first gets bit 0 set, and extraFlags is passed as captured.
 */
package app.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

import fieldstyle.FieldShape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import textinput.FieldColors;
import textinput.FieldElevation;

public final class SwitchFieldLambda implements Function2 {
    public final TextFieldState state;
    public final String label;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final boolean checked;
    public final boolean active;
    public final boolean visible;
    public final FieldShape shape;
    public final FieldColors colors;
    public final FieldElevation elevation;
    public final Function1 onValueChange;
    public final Function1 onFocus;
    public final int changedFlags;
    public final int defaultFlags;
    public final int extraFlags;

    /**
     * Booleans are stored by position: isInvalid goes to checked, isLoading to active and
     * isSelected to visible, and invoke passes them on in that same order.
     */
    public SwitchFieldLambda(TextFieldState state, String label, androidx.compose.ui.Modifier modifier, boolean enabled, boolean isInvalid, boolean isLoading, boolean isSelected, FieldShape shape, FieldColors colors, FieldElevation elevation, Function1 onValueChange, Function1 onFocus, int changedFlags, int defaultFlags, int extraFlags) {
        this.state = state;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.checked = isInvalid;
        this.active = isLoading;
        this.visible = isSelected;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.onValueChange = onValueChange;
        this.onFocus = onFocus;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Unlike the first word, defaultFlags is not OR-ed with 1, so a captured 4 enters
        // updateChangedFlags as 4.
        int c2 = RecomposeScopeImplKt.updateChangedFlags(defaultFlags);
        ScreenScaffold.ScreenScaffold(state, label, modifier, enabled, checked, active, visible, shape, colors, elevation, onValueChange, onFocus, composerToUse, c, c2, extraFlags);
        return Unit.INSTANCE;
    }
}
