/*
 * Deferred action whose invoke either delegates to a NuxEventSink or hands a BrazeConfig to
 * Braze.P0, chosen by $kind.
 */
package app.nux;

import com.braze.Braze;
import com.braze.configuration.BrazeConfig;

import eb.a_2;

public final class BrazeInitTask implements a_2 {
    // Selects which of the two actions this task runs.
    public final int $kind;
    public final Object source;

    public BrazeInitTask(Object source, int kind) {
        this.$kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs a NuxEventSink source; any other kind needs a BrazeConfig, or the cast
        // throws ClassCastException.
        switch (this.$kind) {
            case 0:
                return ((NuxEventSink) this.source).invoke();
            default:
                return Braze.P0((BrazeConfig) this.source);
        }
    }
}
