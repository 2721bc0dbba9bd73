/*
 * Captures a screen state and a ProducerScope, then on each invoke renders ExportRoute with them
 * and the given Composer.
 */
package app.export;

import app.install.ChangedFlags;

import app.screen.ScreenState;

import app.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class StateWrapper implements Function2 {

    public final ScreenState state;

    public final ProducerScope content;

    public StateWrapper(ScreenState state, ProducerScope content, int i) {
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer it = (Composer) obj;
        ((Number) num).intValue();
        int i = ChangedFlags.bitsFor(1);
        // A non-Composer first argument or a non-Number second argument throws before ExportRoute
        // is reached.
        ExportScreensKt.ExportRoute(state, content, it, i);
        return Unit.a;
    }
}
