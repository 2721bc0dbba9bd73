/*
 * Returns a value picked by kind from the captured target: kind 0 builds a sweep gradient brush
 * for a circular progress gauge, kind 1 passes the target as an Activity to
 * BrazeActivityLifecycleCallbackListener.c, and any other kind passes it as a Class to d_2.b. Each
 * branch casts target, so the object must match the kind.
 */
package app.ui.components;

import android.app.Activity;

import collections.ListUtils;

import com.braze.BrazeActivityLifecycleCallbackListener;

import kotlin.jvm.functions.Function0;

import graphics.ColorValue;
import graphics.SweepGradient;

import java.util.List;

import progress.ProgressBarScope;

public final class SwitchSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                return circularGaugeBrush(obj);
            case 1:
                return BrazeActivityLifecycleCallbackListener.c((Activity) obj);
            default:
                return com.braze.events.d_2.b((Class) obj);
        }
    }

    // No gradient while there is no progress; otherwise a sweep rotated by the scaled angle.
    private static SweepGradient circularGaugeBrush(Object obj) {
        ProgressBarScope progressBarScope = (ProgressBarScope) obj;
        if (((Number) progressBarScope.progress.getValue()).floatValue() <= 0.0f) {
            return null;
        }
        // Reads the float stored in the low 32 bits of the packed gauge size and scales it by
        // angleFactor; for example, 100 and 0.5 give 50.
        float intBitsToFloat = Float.intBitsToFloat((int) (GaugeDefaults.gaugeSize & 4294967295L));
        float floatValue = ((Number) progressBarScope.angleFactor.getValue()).floatValue() * intBitsToFloat;
        long baseColor = ColorValue.baseColor;
        // The two stops run from the base color at alpha 0 to the same color at alpha 1.
        List g = ListUtils.listOf(new ColorValue[]{new ColorValue(ColorValue.withAlpha(baseColor, 0.0f)), new ColorValue(ColorValue.withAlpha(baseColor, 1.0f))});
        // Packs 0 into the high 32 bits and the shifted angle into the low 32 bits; with 50 the
        // start value is -140, and the end value on the next line is 40.
        long floatToRawIntBits = (Float.floatToRawIntBits((-90.0f) - floatValue) & 4294967295L) | (((long) Float.floatToRawIntBits(0.0f)) << 32);
        long floatToRawIntBits2 = (Float.floatToRawIntBits(90.0f - floatValue) & 4294967295L) | (((long) Float.floatToRawIntBits(0.0f)) << 32);
        return new SweepGradient(g, null, floatToRawIntBits, floatToRawIntBits2);
    }
}
