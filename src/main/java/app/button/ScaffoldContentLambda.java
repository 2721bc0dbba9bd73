/*
 * Restart lambda that calls ButtonsKt.textButton again with the captured text, style, click
 * callback, modifier, enabled and loading flags and shape, on the composer given to invoke. The
 * stored changed and defaults masks go with the call, so the repeated call gets the caller's
 * masks, with only the lowest bit of changed forced on.
 */
package app.button;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import shape.ShapeSpec;

import kotlin.Unit;

public final class ScaffoldContentLambda implements Function2 {
    public final String text;
    public final ButtonStyle style;
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final boolean loading;
    public final ShapeSpec shape;
    /**
     * This is the caller's change mask; invoke ORs in 1 before passing it on, so 4 becomes 5 and 5
     * stays 5.
     */
    public final int changed;
    /**
     * This value is passed to textButton unchanged, as its last argument.
     */
    public final int defaults;

    public ScaffoldContentLambda(String text, ButtonStyle style, Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, boolean loading, ShapeSpec shape, int changed, int defaults) {
        this.text = text;
        this.style = style;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
        this.shape = shape;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        ButtonsKt.textButton(this.text, this.style, this.onClick, this.modifier, this.enabled, this.loading, this.shape, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
