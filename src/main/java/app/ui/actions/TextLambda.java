/*
 * Keeps an icon, a label and the caller's flags so renderLabel can be called again.
 */
package app.ui.actions;

import D7.E0_2;

import F.v0_2;

import e0.i_2;

import eb.p_2;

import kotlin.Unit;

// Restart lambda that re-invokes ActionBar.renderLabel with the captured arguments.
public final class TextLambda implements p_2 {
    public final v0_2 icon;
    public final String label;
    public final int flags;

    public TextLambda(v0_2 icon, String label, int flags) {
        this.icon = icon;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object a, Object b) {
        i_2 composer = (i_2) a;
        ((Integer) b).intValue();
        // Bit 0 is set before E0_2.b: flags = 4 becomes 5, while flags = 5 stays 5.
        ActionBar.renderLabel(this.icon, this.label, composer, E0_2.b(this.flags | 1));
        return Unit.a;
    }
}
