/*
 * Restart lambda for ButtonsKt.styledButton that keeps the style, click callback, modifier,
 * enabled and loading flags, shape and content composable. Each invoke passes them, in field
 * order, to the current composer together with the adjusted change mask and the defaults mask.
 */
package app.button;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import composable.ComposableLambda;
import androidx.compose.runtime.Composer;
import shape.ShapeSpec;

import kotlin.Unit;

public final class SectionContentLambda implements Function2 {
    public final ButtonStyle style;
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final boolean loading;
    public final ShapeSpec shape;
    /**
     * The composable drawn inside the button; it is passed along as given and never invoked here.
     */
    public final ComposableLambda content;
    public final int changed;
    public final int defaults;

    public SectionContentLambda(ButtonStyle style, Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, boolean loading, ShapeSpec shape, ComposableLambda content, int changed, int defaults) {
        this.style = style;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
        this.shape = shape;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // this.changed | 1 sets only the lowest bit, so 0 becomes 1 and 6 becomes 7, and that
        // value goes through updateChangedFlags; defaults is passed last without change.
        ButtonsKt.styledButton(this.style, this.onClick, this.modifier, this.enabled, this.loading, this.shape, this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
