/*
 * Replays LessonEndstateKt.EncouragementBanner with six captured inputs each time it is invoked
 * with a Composer, so the banner can be drawn again without its caller.
 */
package app.endstate2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import app.theme.PaletteColor;
import e0.AlphaHolder;
import androidx.compose.runtime.Composer;
import e0.State;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentBoxComposable implements Function2 {
    public final boolean enabled;
    public final AlphaHolder state;
    public final State stateValue;
    public final String label;
    public final PaletteColor icon;
    public final Modifier modifier;

    public ContentBoxComposable(boolean enabled, AlphaHolder state, State stateValue, String label, PaletteColor icon, Modifier modifier, int i) {
        this.enabled = enabled;
        this.state = state;
        this.stateValue = stateValue;
        this.label = label;
        this.icon = icon;
        this.modifier = modifier;
    }

    @Override // eb.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casting throws ClassCastException if the first argument is not a Composer. The Integer
        // second argument is checked for its type, but its value is not used, because the flags
        // here are always built from 1.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        LessonEndstateKt.EncouragementBanner(this.enabled, this.state, this.stateValue, this.label, this.icon, this.modifier, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
