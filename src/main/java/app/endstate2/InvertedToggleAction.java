/*
 * Calls a one-argument callback with the negation of a boolean captured at construction, so an
 * action built with enabled true reports false.
 */
package app.endstate2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class InvertedToggleAction implements Function0 {
    public final Function1 onToggle;
    public final boolean enabled;

    public InvertedToggleAction(boolean enabled, Function1 onToggle) {
        this.onToggle = onToggle;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        // The captured flag is never flipped, so repeated calls send the same value.
        Boolean inverted = !this.enabled;
        this.onToggle.invoke(inverted);
        return Unit.INSTANCE;
    }
}
