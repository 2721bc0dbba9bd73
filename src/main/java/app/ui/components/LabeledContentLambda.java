/*
 * Restart lambda that redraws a labeled slider indicator: when invoked with a Composer it calls
 * IndicatorKt.LabeledIndicator again with the scope, label config, color, thumb size and shape it
 * captured, so recomposition can repeat the call without its caller.
 */
package app.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import graphics.Shape;

import kotlin.Unit;

import labels.LabelConfig;

import androidx.compose.runtime.Composer;

import settings.SettingsPageScope;

public final class LabeledContentLambda implements Function2 {

    public final SettingsPageScope $this_SliderDefaults;
    /**
     * Changed mask of the original call; invoke sets bit 0 before passing it through
     * updateChangedFlags, which marks the repeated call as forced.
     */
    public final int $$changed;
    public final LabelConfig $labelConfig;
    public final Shape $shape;
    public final float $thumbHeight;
    public final float $thumbWidth;
    /**
     * Packed color value forwarded unchanged as a long.
     */
    public final long $color;

    public LabeledContentLambda(SettingsPageScope settingsPageScope, LabelConfig labelConfig, long j, float f, float f2, Shape shape, int i) {
        this.$this_SliderDefaults = settingsPageScope;
        this.$labelConfig = labelConfig;
        this.$color = j;
        this.$thumbWidth = f;
        this.$thumbHeight = f2;
        this.$shape = shape;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        IndicatorKt.LabeledIndicator(this.$this_SliderDefaults, this.$labelConfig, this.$color, this.$thumbWidth, this.$thumbHeight, this.$shape, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
