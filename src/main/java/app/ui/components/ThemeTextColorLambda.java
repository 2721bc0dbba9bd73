/*
 * Computes the same secondary shade 600 brush as SecondaryThemeColorLambda but under its own fixed
 * group key, so the two occupy separate groups; the start and end replace group calls must stay
 * paired around the theme read.
 */
package app.ui.components;

import app.theme.ButtonColors;

import kotlin.jvm.functions.Function2;

import graphics.Brush2;

import material.ColorsLocal;
import material.Theme;

import androidx.compose.runtime.Composer;

public final class ThemeTextColorLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        composerToUse.startReplaceGroup(932702155);
        Theme theme = (Theme) composerToUse.consume(ColorsLocal.localTheme);
        long color = ButtonColors.secondary(theme).shade(600);
        Brush2 result = new Brush2(color);
        composerToUse.endReplaceGroup();
        return result;
    }
}
