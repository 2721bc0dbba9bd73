/*
 * Captures every argument of one AccountScreens.actionButton call in final fields so the call can
 * be replayed later through the two-argument Function2 interface. The constructor only stores
 * values. invoke casts its first argument to Composer, recomputes the change flags, and passes the
 * stored values to actionButton in the same order they were captured, then returns Unit.
 */
package app.account.ui;

import androidx.compose.ui.d_2;

import app.install.ChangedFlags;
import app.ui.components.TextFieldState;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import textfield.TextFieldColors;
import textfield.TextFieldStyle;

import graphics.Shape;

public final class FullScreenRenderer implements Function2 {
    /**
     * Holds the flags that are handed back to actionButton after ChangedFlags.update; the default
     * flags in the next field pass through unchanged.
     */
    public final int $changedFlags;
    public final int $defaultFlags;
    public final boolean $canDismiss;
    public final TextFieldColors $colors;
    public final boolean $enabled;
    public final String $label;
    public final d_2 $modifier;
    public final Function1 $onDismiss;
    public final Function1 $onValueChange;
    public final Shape $shape;
    public final TextFieldState $state;
    public final TextFieldStyle $style;
    public final boolean $visible;

    public FullScreenRenderer(TextFieldState textFieldState, String label, d_2 modifier, boolean canDismiss, boolean visible, boolean enabled, Shape shape, TextFieldColors colors, TextFieldStyle style, Function1 onValueChange, Function1 onDismiss, int changed, int defaults) {
        this.$state = textFieldState;
        this.$label = label;
        this.$modifier = modifier;
        this.$canDismiss = canDismiss;
        this.$visible = visible;
        this.$enabled = enabled;
        this.$shape = shape;
        this.$colors = colors;
        this.$style = style;
        this.$onValueChange = onValueChange;
        this.$onDismiss = onDismiss;
        this.$changedFlags = changed;
        this.$defaultFlags = defaults;
    }

    /**
     * The Integer argument is only unboxed, so a non-Integer value fails with a
     * ClassCastException; its value never affects the call.
     */
    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // The lowest bit is ORed in before the update, so captured flags of 6 enter
        // ChangedFlags.update as 7; a value that already has the bit, such as 7, is unchanged by
        // the OR.
        int changedFlags = ChangedFlags.update(this.$changedFlags | 1);
        AccountScreens.actionButton(this.$state, this.$label, this.$modifier, this.$canDismiss, this.$visible, this.$enabled, this.$shape, this.$colors, this.$style, this.$onValueChange, this.$onDismiss, composer, changedFlags, this.$defaultFlags);
        return Unit.INSTANCE;
    }
}
