/*
 * Callback that captures an ImageVector, a text, a size, a long color, an icon size, a spacing, a
 * Modifier and a changed value. When invoked with a Composer, it calls ReviewBadges.badgeContent
 * with the first seven in the same order. The changed value is used to build the flags.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import kotlin.jvm.functions.Function2;
import graphics.ImageVector;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class StyledTextLambda2 implements Function2 {
    public final ImageVector arg$0;
    public final String arg$1;
    public final float arg$2;
    public final long arg$3;
    public final float arg$4;
    public final float arg$5;
    public final Modifier arg$6;
    public final int arg$7;

    public StyledTextLambda2(ImageVector imageVector, String str, float size, long color, float iconSize, float spacing, Modifier modifier, int changed) {
        this.arg$0 = imageVector;
        this.arg$1 = str;
        this.arg$2 = size;
        this.arg$3 = color;
        this.arg$4 = iconSize;
        this.arg$5 = spacing;
        this.arg$6 = modifier;
        this.arg$7 = changed;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer p02 = (Composer) composer;
        ((Integer) num).intValue();
        ImageVector type = this.arg$0;
        String text = this.arg$1;
        float size = this.arg$2;
        long color = this.arg$3;
        float iconSize = this.arg$4;
        float spacing = this.arg$5;
        // The local named focusKey holds the captured Modifier and is passed in the modifier
        // position.
        Modifier focusKey = this.arg$6;
        int changed = this.arg$7;
        // Bit 1 is forced on. For example, changed 12 becomes 13 before ChangedFlags.update.
        int flags = ChangedFlags.update(changed | 1);
        ReviewBadges.badgeContent(type, text, size, color, iconSize, spacing, focusKey, p02, flags);
        return Unit.INSTANCE;
    }
}
