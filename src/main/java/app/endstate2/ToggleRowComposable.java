/*
 * Draws StreakMessages.renderMessageCard from a captured streak, title, enabled flag, palette
 * color, click handler and modifier each time it is invoked with a Composer.
 */
package app.endstate2;

import app.state.Streak;
import app.theme.PaletteColor;
import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ToggleRowComposable implements Function2 {
    public final Streak content;
    public final String title;
    public final boolean enabled;
    public final PaletteColor icon;
    public final Function0 onClick;
    public final Modifier modifier;

    public ToggleRowComposable(Streak content, String title, boolean enabled, PaletteColor icon, Function0 onClick, Modifier modifier, int i) {
        this.content = content;
        this.title = title;
        this.enabled = enabled;
        this.icon = icon;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override // eb.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, or ClassCastException is thrown.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Passes the fixed value 24577 to updateChangedFlags, the same value
        // StreakContentComposable uses. The Integer argument's value is ignored.
        StreakMessages.renderMessageCard(this.content, this.title, this.enabled, this.icon, this.onClick, this.modifier, composer, ChangedFlags.updateChangedFlags(24577));
        return Unit.INSTANCE;
    }
}
