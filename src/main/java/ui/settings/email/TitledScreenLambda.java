/*
 * Restart lambda for EmailSettingsKt.EmailSection that replays the captured title, item list and
 * modifier when invoked with a composer.
 */
package ui.settings.email;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;

public final class TitledScreenLambda implements Function2 {
    public final String title;
    public final List items;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    public TitledScreenLambda(String title, List items, androidx.compose.ui.Modifier modifier, int flags) {
        this.title = title;
        this.items = items;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public Object invoke (Object c, Object k) {
        Composer composer = (Composer) c;
        // The change mask is the captured flags with bit 0 set; e.g. flags 6 gives
        // updateChangedFlags(7).
        int c1 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        EmailSettingsKt.EmailSection(title, items, modifier, composer, c1);
        return Unit.INSTANCE;
    }
}
