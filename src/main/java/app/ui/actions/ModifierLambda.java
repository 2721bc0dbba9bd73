/*
 * Keeps a button spec, a modifier and the caller's flags so renderContent can be called again.
 */
package app.ui.actions;

import D7.E0_2;

import e0.i_2;

import eb.p_2;

import kotlin.Unit;

// Restart lambda that re-invokes ActionBar.renderContent with the captured arguments.
public final class ModifierLambda implements p_2 {
    public final ButtonSpec state;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    public ModifierLambda(ButtonSpec state, androidx.compose.ui.Modifier modifier, int flags) {
        this.state = state;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object a, Object b) {
        i_2 composer = (i_2) a;
        ((Integer) b).intValue();
        // Bit 0 is forced on before E0_2.b: flags = 0 becomes 1, flags = 6 becomes 7, and flags =
        // 1 stays 1.
        ActionBar.renderContent(this.state, this.modifier, composer, E0_2.b(this.flags | 1));
        return Unit.a;
    }
}
