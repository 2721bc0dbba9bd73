/*
 * A composable lambda that provides the captured color and text style to its content. It forwards
 * to CompositionLocals with the composer from the first argument.
 */
package app.ui.extensions;

import composables.ComposableLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import text.TextStyle;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class DurationContent
implements Function2 {
    public final long color;
    public final TextStyle textStyle;
    public final ComposableLambda content;

    public DurationContent(long color, TextStyle textStyle, ComposableLambda composableLambda, int changed) {
        this.color = color;
        this.textStyle = textStyle;
        this.content = composableLambda;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // The flags come from a fixed constant, not from any field, so every recomposition passes
        // the same value.
        int flags = RecomposeScopeImplKt.updateChangedFlags(385);
        CompositionLocals.provideScreenColor(this.color, this.textStyle, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
