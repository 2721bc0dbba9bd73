/*
 * Composable content for a button that, when the composer reports work to do, passes the boxed
 * loading flag and a nested composable built from DrawScope2 to a helper in
 * androidx.compose.animation; otherwise it skips its group. All five fields are fixed in the
 * constructor and read on every call, so changing any of them needs a new instance.
 */
package app.button;

import alignment.AlignmentFactory;
import kotlin.jvm.functions.Function2;
import composable.ComposableLambda;
import composable.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import support.ButtonColorsHolder;
import unit.Density;

import kotlin.Unit;

public final class ButtonContentLambda implements Function2 {
    public final boolean loading;
    public final MutableState state;
    public final ButtonColorsHolder colors;
    public final Density density;
    public final ComposableLambda content;

    public ButtonContentLambda(boolean loading, MutableState state, ButtonColorsHolder colors, Density density, ComposableLambda content) {
        this.loading = loading;
        this.state = state;
        this.colors = colors;
        this.density = density;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        // The boxed integer carries the caller's change bits, and only its two lowest bits are
        // tested below.
        int flags = ((Integer) flagsArg).intValue();
        // For flags = 2 the low bit is 0 and (flags & 3) == 2, so the first argument is false;
        // for flags = 3 both are true.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            boolean loading = this.loading;
            // The loading flag goes first as a Boolean, with the label "Button Content"; the
            // nested lambda is created through composableLambda on the current composer so
            // DrawScope2 gets state, colors, density and content.
            androidx.compose.animation.b_2.a(Boolean.valueOf(loading), null, null, AlignmentFactory.Defaults.alignment, "Button Content", null, ComposableLambdaKt.composableLambda(-1062905881, new DrawScope2(this.state, this.colors, this.density, this.content), composer), composer, 1600512, 38);
        } else {
            // When shouldExecute returns false, skipToGroupEnd lets the composer keep this group's
            // earlier output instead of running the call again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
