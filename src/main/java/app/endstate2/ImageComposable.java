/*
 * Calls AnimationSpecs.render with a modifier, an action, a ComposableLambda and two ints captured
 * at construction, on each invoke with a Composer.
 */
package app.endstate2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import m0.ComposableLambda;

public final class ImageComposable implements Function2 {
    public final Modifier modifier;
    public final Function0 onAction;
    public final ComposableLambda color;
    /**
     * This value is ORed with 1 before updateChangedFlags, so 4 becomes 5, and the result goes in
     * as render's changed flags.
     */
    public final int spacing;
    /**
     * Passed through unchanged as the last argument of render, after the Composer and the flags.
     */
    public final int count;

    public ImageComposable(Modifier modifier, Function0 onAction, ComposableLambda composableLambda, int i, int i2) {
        this.modifier = modifier;
        this.onAction = onAction;
        this.color = composableLambda;
        this.spacing = i;
        this.count = i2;
    }

    @Override // eb.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        AnimationSpecs.render(this.modifier, this.onAction, this.color, composer, ChangedFlags.updateChangedFlags(this.spacing | 1), this.count);
        return Unit.INSTANCE;
    }
}
