/*
 * Composable content that draws a Material 3 Switch. The Switch shows the captured enabled value,
 * reports toggles to the captured Function1 and takes its colors from ColorSchemes.
 */
package app.settings;

import app.ui.extensions.ColorSchemes;

import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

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
        // If the Composer says the body can be skipped, skipToGroupEnd reuses the previous Switch
        // instead of building the color scheme again.
        if (currentComposer.shouldExecute((flags & 3) != 2, flags & 1)) {
            SwitchColors colorScheme = ColorSchemes.INSTANCE.buildColorScheme(currentComposer, 0);
            SwitchKt.Switch(enabled, onClick, null, null, false, colorScheme, null, currentComposer, 0, 92);
        } else {
            currentComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
