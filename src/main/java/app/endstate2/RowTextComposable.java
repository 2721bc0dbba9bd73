/*
 * Draws PaywallScreenKt.ColoredBorderButton from a captured icon, selected flag, title, subtitle,
 * border color, modifier and click handler each time it is invoked with a Composer.
 */
package app.endstate2;

import D0.ImageVector;
import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RowTextComposable implements Function2 {
    public final ImageVector icon;
    public final boolean selected;
    public final String title;
    public final String subtitle;
    /**
     * A long color value, passed through unchanged as the button's fifth argument.
     */
    public final long borderColor;
    public final Modifier modifier;
    public final Function0 onClick;

    public RowTextComposable(ImageVector icon, boolean selected, String title, String subtitle, long borderColor, Modifier modifier, Function0 onClick, int i) {
        this.icon = icon;
        this.selected = selected;
        this.title = title;
        this.subtitle = subtitle;
        this.borderColor = borderColor;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override // eb.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only a Composer is accepted as the first argument. The second is checked as an Integer
        // and then dropped, and the flags are built from 1.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        PaywallScreenKt.ColoredBorderButton(this.icon, this.selected, this.title, this.subtitle, this.borderColor, this.modifier, this.onClick, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
