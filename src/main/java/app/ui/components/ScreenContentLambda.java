/*
 * Restart lambda for ScreenScaffold.Layout: it captures all fourteen arguments of a text field
 * layout plus three mask ints, and on invoke repeats the call with the given Composer. Only the
 * first changed mask gets bit 0 set, and the second goes through updateChangedFlags without it.
 * The defaults mask is passed as is, so parameters that took their default values in the original
 * call take them again.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import keyboard.KeyboardHandlers;
import keyboard.KeyboardSettings;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import styles.FieldStyle;

import transform.FieldTransform;

public final class ScreenContentLambda implements Function2 {
    public final TextFieldState fieldState;
    public final String label;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final FieldStyle style;
    public final Function2 trailingContent;
    public final FieldTransform transform;
    public final KeyboardSettings keyboardSettings;
    public final KeyboardHandlers keyboardHandlers;
    public final Function1 onValueChange;
    public final Function1 onFocusChange;
    public final Function1 onSubmit;
    /**
     * Changed mask for the first group of parameters; bit 0 is added when the call is repeated.
     */
    public final int changed;
    /**
     * Second changed mask, needed because fourteen parameters at three bits each do not fit into
     * one int.
     */
    public final int changed1;
    /**
     * Bitmask of the parameters that used their default values in the original call.
     */
    public final int defaults;

    public ScreenContentLambda(TextFieldState textFieldState, String str, Modifier modifier, boolean z, boolean z2, boolean z3, FieldStyle fieldStyle, Function2 function2, FieldTransform fieldTransform, KeyboardSettings keyboardSettings, KeyboardHandlers keyboardHandlers, Function1 function1, Function1 function12, Function1 function13, int i2, int i3, int i4) {
        this.fieldState = textFieldState;
        this.label = str;
        this.modifier = modifier;
        this.enabled = z;
        this.readOnly = z2;
        this.singleLine = z3;
        this.style = fieldStyle;
        this.trailingContent = function2;
        this.transform = fieldTransform;
        this.keyboardSettings = keyboardSettings;
        this.keyboardHandlers = keyboardHandlers;
        this.onValueChange = function1;
        this.onFocusChange = function12;
        this.onSubmit = function13;
        this.changed = i2;
        this.changed1 = i3;
        this.defaults = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only this first mask carries the forced flag, so only it gets the extra bit.
        int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int a3 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        ScreenScaffold.Layout(this.fieldState, this.label, this.modifier, this.enabled, this.readOnly, this.singleLine, this.style, this.trailingContent, this.transform, this.keyboardSettings, this.keyboardHandlers, this.onValueChange, this.onFocusChange, this.onSubmit, composer, a2, a3, this.defaults);
        return Unit.INSTANCE;
    }
}
