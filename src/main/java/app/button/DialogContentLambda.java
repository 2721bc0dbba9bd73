/*
 * Restart lambda that runs ButtonsKt.iconButton again on the composer passed to invoke, using the
 * image, interaction source, click callback, modifier, enabled flag and shape captured at
 * construction. The change mask it sends is the constant 49 passed through updateChangedFlags, so
 * it does not depend on any field.
 */
package app.button;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import image.ImageResource;
import interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import shape.ShapeSpec;

import kotlin.Unit;

public final class DialogContentLambda implements Function2 {
    public final ImageResource image;
    public final InteractionSource interactionSource;
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final ShapeSpec shape;

    /**
     * The fields are assigned in the same order that invoke passes them to iconButton, so each
     * value keeps its position.
     */
    public DialogContentLambda(ImageResource image, InteractionSource interactionSource, Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, ShapeSpec shape, int changed) {
        this.image = image;
        this.interactionSource = interactionSource;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The composer arrives as an Object and is cast here, so a caller must pass a Composer or
        // the cast throws ClassCastException.
        ButtonsKt.iconButton(this.image, this.interactionSource, this.onClick, this.modifier, this.enabled, this.shape, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
