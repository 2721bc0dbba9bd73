/*
 * Re-invokes one composable image call with a fixed set of arguments. The constructor stores every
 * argument of that call along with its two changed-flag words. invoke receives a Composer and
 * passes it, with the stored values, back into the same function. The result is always Unit.
 */
package ui.compose;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import graphics.ColorFilter;

import imaging.ImageModel;

import kotlin.Unit;

import layout.ContentScale;

import placement.Alignment;

import androidx.compose.runtime.Composer;

public final class ComposableInvoker implements Function2 {
    public final ImageModel model;
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 transform;
    public final Function1 onState;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final ColorFilter colorFilter;
    /**
     * Flag words from the call being repeated. The first has its lowest bit set on every replay,
     * and the second is passed through updateChangedFlags unchanged.
     */
    public final int changed;
    public final int changed2;

    public ComposableInvoker(
            ImageModel model,
            final androidx.compose.ui.Modifier modifier,
            final Function1 transform,
            final Function1 onState,
            final Alignment alignment,
            final ContentScale contentScale,
            final ColorFilter colorFilter,
            int changed,
            int changed2) {
        this.model = model;
        this.modifier = modifier;
        this.transform = transform;
        this.onState = onState;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.colorFilter = colorFilter;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Only the Composer is used; the second argument is ignored.
        final Composer composer = (Composer) arg1;

        // changed is ORed with 1 before updateChangedFlags, so for example a stored 6 is passed in
        // as 7.
        coil3.compose.a_2.a(
                this.model,
                this.modifier,
                this.transform,
                this.onState,
                this.alignment,
                this.contentScale,
                this.colorFilter,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changed2));

        return Unit.INSTANCE;
    }
}
