package app.settings;

import app.ui.extensions.ColorSchemes;

import material.ColorScheme;

import functions.Function1;
import functions.Function2;

import kotlin.Unit;

import runtime.Composer;

/**
 * Composable content that builds a colour scheme and passes it with the enabled state and the
 * click callback.
 */
public final class ScaffoldContent implements Function2 {
    public final boolean enabled;
    public final Function1 onClick;

    public ScaffoldContent(boolean enabled, Function1 onClick) {
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        int flags = (Integer) flagsParam;
        // The body is skipped when the composer reports that nothing requires it to run.
        if (currentComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            ColorScheme colorScheme = ColorSchemes.createColorScheme(currentComposer);
            // 92 is the default mask for the parameters left at their defaults.
            androidx.compose.material3.e_2.a(enabled, onClick, null, false, colorScheme, currentComposer, 0, 92);
        } else {
            currentComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
