/*
 * Draws the captured ImageVector as an Image tinted with the outline color filter of the current
 * theme, on a modifier built from Modifier.a_2.b and 32; when the composer may skip, only
 * skipToGroupEnd runs.
 */
package app.ui.components;

import app.theme.ButtonColors;

import foundation.Image;

import kotlin.jvm.functions.Function2;

import graphics.ColorFilter;

import kotlin.Unit;

import material.ColorsLocal;
import material.Theme;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class IndicatorLambda implements Function2 {
    public final ImageVector icon;

    public IndicatorLambda(ImageVector icon) {
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        int rawFlags = ((Integer) intChangedFlags).intValue();
        if (composerToUse.shouldExecute((rawFlags & 3) != 2, rawFlags & 1)) {
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.g_2.m(androidx.compose.ui.Modifier.a_2.b, 32);
            // Reading the theme through consume ties this body to ColorsLocal.localTheme, so a
            // theme change reaches it on the next composition.
            Theme theme = (Theme) composerToUse.consume(ColorsLocal.localTheme);
            ColorFilter tintColor = ButtonColors.outline(theme);
            Image.show(icon, modifier, tintColor, composerToUse, 432, 56);
        } else {
            composerToUse.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
