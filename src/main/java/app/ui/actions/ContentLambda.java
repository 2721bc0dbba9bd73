/*
 * Keeps two button specs, a modifier and an enabled flag so renderPair can be called again with
 * them unchanged.
 */
package app.ui.actions;

import D7.E0_2;

import e0.i_2;

import eb.p_2;

import kotlin.Unit;

// Restart lambda that re-invokes ActionBar.renderPair with the captured arguments.
public final class ContentLambda implements p_2 {
    public final ButtonSpec state;
    public final ButtonSpec onDismiss;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;

    public ContentLambda(ButtonSpec state, ButtonSpec onDismiss, androidx.compose.ui.Modifier modifier,
                          boolean enabled, int flags) {
        this.state = state;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // The second argument must be an Integer or the cast throws; its value is discarded, and
        // E0_2.b always gets 1.
        i_2 composer = (i_2) a;
        ((Integer) b).intValue();
        ActionBar.renderPair(this.state, this.onDismiss, this.modifier, this.enabled, composer, E0_2.b(1));
        return Unit.a;
    }
}
