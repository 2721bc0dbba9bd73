/*
 * Rerunnable wrapper around ImageContentKt.PainterImage: invoke takes the Composer from its first
 * argument, ignores the unboxed second one and draws the captured ImageVector with the captured
 * modifier and scope.
 */
package app.course.ui2;

import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import layout.Scope;

import kotlin.Unit;

public final class ParamsLambda implements Function2 {
    public final ImageVector config;
    public final Modifier modifier;
    public final Scope scope;
    public final int flags;
    public final int index;

    public ParamsLambda(ImageVector config, Modifier modifier, Scope scope, int flags, int index) {
        this.config = config;
        this.modifier = modifier;
        this.scope = scope;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object value, Object unused) {
        Composer composer = (Composer) value;
        ((Integer) unused).intValue();
        // The stored flags get their lowest bit set first, so 4 becomes 5; index is passed after
        // the flags as the final argument.
        int b = ChangedFlags.updateChangedFlags(flags | 1);
        ImageContentKt.PainterImage(config, modifier, scope, composer, b, index);
        return Unit.INSTANCE;
    }
}
