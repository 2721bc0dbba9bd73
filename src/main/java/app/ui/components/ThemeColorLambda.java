/*
 * Returns a Brush2 of the current theme's primary shade 200, not Unit; the theme is consumed
 * inside a replace group keyed by a fixed integer, which must be closed before the brush is
 * returned.
 */
package app.ui.components;

import app.theme.ButtonColors;

import kotlin.jvm.functions.Function2;

import graphics.Brush2;

import material.ColorsLocal;
import material.Theme;

import androidx.compose.runtime.Composer;

public final class ThemeColorLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        composerToUse.startReplaceGroup(1099545740);
        Theme theme = (Theme) composerToUse.consume(ColorsLocal.localTheme);
        long color = ButtonColors.primary(theme).shade(200);
        Brush2 result = new Brush2(color);
        composerToUse.endReplaceGroup();
        return result;
    }
}
