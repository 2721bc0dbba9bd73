/*
 * Replays one SliderKt.Slider call with the captured variant, modifier, size, flags, color and
 * content. The captured changedFlags is forwarded as an ordinary fifth argument, while the flags
 * word given to Slider comes from a fixed constant.
 */
package app.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class SizedBoxLambda implements Function2 {
    public final int variant;
    public final androidx.compose.ui.Modifier modifier;
    public final float width;
    public final float height;
    public final int changedFlags;
    public final long color;
    public final Function1 content;

    public SizedBoxLambda(int variant, androidx.compose.ui.Modifier modifier, float width, float height, int changedFlags, long color, Function1 content, int flags) {
        this.variant = variant;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
        this.color = color;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        // Constant input to updateChangedFlags, so the word handed to Slider never reflects the
        // captured changedFlags or the invoke Integer.
        int c = RecomposeScopeImplKt.updateChangedFlags(12582913);
        SliderKt.Slider(variant, modifier, width, height, changedFlags, color, content, composerToUse, c);
        return Unit.INSTANCE;
    }
}
