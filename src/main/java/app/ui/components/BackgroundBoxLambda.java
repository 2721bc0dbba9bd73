/*
 * Holds every argument of one IndicatorKt.drawPagerIndicator call so that the same call can be
 * replayed later with whatever Composer is passed to invoke. The constructor only captures values.
 * Invoke ignores its second argument, rebuilds the changed-flags word from the captured one,
 * repeats the call with all other fields unchanged and returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import graphics.Shape;

import kotlin.Unit;

import pager.PagerState;

import androidx.compose.runtime.Composer;

public final class BackgroundBoxLambda implements Function2 {
    public final PagerState style;
    public final androidx.compose.ui.Modifier modifier;
    public final long background;
    public final long borderColor;
    public final float width;
    public final float height;
    public final float radius;
    public final Shape shape;
    public final Function3 content;
    public final Function3 overlay;
    /**
     * Changed-flag word of the captured call; invoke sets its low bit before the word is reused.
     */
    public final int changedFlags;
    /**
     * Passed through exactly as captured, unlike changedFlags, which is rewritten first.
     */
    public final int defaultFlags;

    public BackgroundBoxLambda(PagerState style, androidx.compose.ui.Modifier modifier, long background, long borderColor, float width, float height, float radius, Shape shape, Function3 content, Function3 overlay, int changedFlags, int defaultFlags) {
        this.style = style;
        this.modifier = modifier;
        this.background = background;
        this.borderColor = borderColor;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.shape = shape;
        this.content = content;
        this.overlay = overlay;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        // OR-ing with 1 sets bit 0 whatever the captured word held, e.g. 6 becomes 7 and 7 stays
        // 7; the result then goes through updateChangedFlags before the call.
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        IndicatorKt.drawPagerIndicator(style, modifier, background, borderColor, width, height, radius, shape, content, overlay, composerToUse, c, defaultFlags);
        return Unit.INSTANCE;
    }
}
