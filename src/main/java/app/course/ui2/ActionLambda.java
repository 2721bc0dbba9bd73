/*
 * Adapts a Compose-style two-argument callback: invoke casts its first argument to a Composer,
 * unboxes and discards the second, and renders ImageContent with the captured icon, modifier and
 * scope.
 */
package app.course.ui2;

import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import app.nux.Icon;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import layout.Scope;

import kotlin.Unit;

public final class ActionLambda implements Function2 {
    public final Icon theme;
    public final Modifier modifier;
    public final Scope scope;

    public ActionLambda(Icon theme, Modifier modifier, Scope scope, int i) {
        this.theme = theme;
        this.modifier = modifier;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object value, Object unused) {
        Composer composer = (Composer) value;
        ((Integer) unused).intValue();
        // The constant 1 is what goes to updateChangedFlags; the captured state never affects the
        // flags.
        int b = ChangedFlags.updateChangedFlags(1);
        ImageContentKt.ImageContent(theme, modifier, scope, composer, b);
        return Unit.INSTANCE;
    }
}
