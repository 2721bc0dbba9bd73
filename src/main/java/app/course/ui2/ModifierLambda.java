/*
 * Rerunnable wrapper around NuxComponents.NuxContent: invoke casts its first argument to a
 * Composer, discards the unboxed second one and renders with the captured MutableState and
 * modifier.
 */
package app.course.ui2;

import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class ModifierLambda implements Function2 {
    public final MutableState shape;
    public final Modifier modifier;

    public ModifierLambda(MutableState shape, Modifier modifier, int i) {
        this.shape = shape;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object value, Object unused) {
        Composer composer = (Composer) value;
        ((Integer) unused).intValue();
        // Flags come from updateChangedFlags(1) whatever state was captured.
        int b = ChangedFlags.updateChangedFlags(1);
        NuxComponents.NuxContent(shape, modifier, composer, b);
        return Unit.INSTANCE;
    }
}
