/*
 * Identity mapping for painter states: a non-null argument of another type throws
 * ClassCastException.
 */
package ui.compose;

import coil3.compose.AsyncImagePainter;

import kotlin.jvm.functions.Function1;

public final class PainterStateMapper implements Function1 {
    @Override
    public final Object invoke(Object arg) {
        return (AsyncImagePainter.State) arg; // Use state as is
    }
}
