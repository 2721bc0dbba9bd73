/*
 * Restart lambda that redraws the slider track indicator by calling IndicatorKt.Indicator again
 * with the captured scope, color, thumb width, track height and shape.
 */
package app.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import graphics.Shape;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import settings.SettingsPageScope;

public final class SliderContentLambda implements Function2 {

    public final SettingsPageScope $this_SliderDefaults;
    /**
     * Original changed mask; invoke ORs in 1 so the repeated call is forced and leaves the other
     * bits as captured.
     */
    public final int $$changed;
    public final Shape $shape;
    public final float $thumbWidth;
    public final float $trackHeight;
    /**
     * Color kept as a packed long and forwarded unchanged.
     */
    public final long $color;

    public SliderContentLambda(SettingsPageScope settingsPageScope, long j, float f, float f2, Shape shape, int i) {
        this.$this_SliderDefaults = settingsPageScope;
        this.$color = j;
        this.$thumbWidth = f;
        this.$trackHeight = f2;
        this.$shape = shape;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        IndicatorKt.Indicator(this.$this_SliderDefaults, this.$color, this.$thumbWidth, this.$trackHeight, this.$shape, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
