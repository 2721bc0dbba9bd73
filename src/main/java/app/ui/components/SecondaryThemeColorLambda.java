/*
 * Returns a Brush2 of the theme's secondary shade 600 instead of Unit, reading the theme inside a
 * replace group that must be ended before returning, so the start and end calls stay paired.
 */
package app.ui.components;

import app.theme.ButtonColors;

import kotlin.jvm.functions.Function2;

import graphics.Brush2;

import material.ColorsLocal;
import material.Theme;

import androidx.compose.runtime.Composer;

public final class SecondaryThemeColorLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        composerToUse.startReplaceGroup(552594794);
        Theme theme = (Theme) composerToUse.consume(ColorsLocal.localTheme);
        long color = ButtonColors.secondary(theme).shade(600);
        Brush2 result = new Brush2(color);
        composerToUse.endReplaceGroup();
        return result;
    }
}
