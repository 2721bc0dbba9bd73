/*
 * Stores all arguments of one AlertBanner.Card call, including padding, three flags, click action,
 * label and colors. Each invoke casts its first argument to the Composer and repeats the Card call
 * with those stored values, so the card can be drawn again from the captured state alone.
 */
package settings;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import insets.Padding;

import app.install.ChangedFlags;

import kotlin.Unit;

import material.ButtonColors;

import androidx.compose.runtime.Composer;

public final class CardLambda implements Function2 {
    public final Padding padding;
    public final boolean enabled;
    public final boolean selected;
    public final boolean checked;
    public final ClickAction onClick;
    public final androidx.compose.ui.d_2 modifier;
    public final String label;
    public final ButtonColors colors;
    public final int changedFlags;
    public final int defaultFlags;

    public CardLambda(Padding padding, boolean z, boolean z2, boolean z3, ClickAction clickAction, androidx.compose.ui.d_2 d_2, String str, ButtonColors buttonColors, int i, int i2) {
        this.padding = padding;
        this.enabled = z;
        this.selected = z2;
        this.checked = z3;
        this.onClick = clickAction;
        this.modifier = d_2;
        this.label = str;
        this.colors = buttonColors;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored changed mask gets bit 0 set and goes through updateChangedFlags; defaultFlags
        // is forwarded as stored.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        AlertBanner.Card(this.padding, this.enabled, this.selected, this.checked, this.onClick, this.modifier, this.label, this.colors, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
