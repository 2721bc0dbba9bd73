/*
 * Runs CourseCompleteScreens.CourseCompleteContent with ten captured values whenever the Function2
 * is invoked with a Composer: title, count and limit, four booleans, a palette colour, a viewed
 * handler and a click action. The fields are final, so every invocation passes exactly the
 * references captured at construction.
 */
package app.endstate2;

import app.theme.PaletteColor;

import events.ViewedHandler;

import androidx.compose.runtime.Composer;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.install.ChangedFlags;

public final class CardLambda
implements Function2 {
    public final String title;
    public final int count;
    public final int limit;
    public final boolean first;
    public final PaletteColor palette;
    public final boolean second;
    public final boolean third;
    public final boolean fourth;
    public final ViewedHandler handler;
    public final ClickAction onClick;

    public CardLambda(String title, int count, int limit, boolean first, PaletteColor palette, boolean second, boolean third, boolean fourth, ViewedHandler handler, ClickAction onClick, int changed) {
        this.title = title;
        this.count = count;
        this.limit = limit;
        this.first = first;
        this.palette = palette;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.handler = handler;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The change mask sent to the composable is recomputed from the constant 1 on each call.
        // The incoming argument must be a non-null Integer for the cast and unboxing above to
        // succeed.
        int changed = ChangedFlags.changedFlags(1);
        CourseCompleteScreens.CourseCompleteContent(this.title, this.count, this.limit, this.first, this.palette, this.second, this.third, this.fourth, this.handler, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
