package app.endstate2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Same as InvertedToggleAction: onToggle receives the negation of the enabled value captured at
 * construction.
 */
public final class InvertedToggleAction2 implements Function0 {
    public final Function1 onToggle;
    public final boolean enabled;

    public InvertedToggleAction2(boolean enabled, Function1 onToggle) {
        this.onToggle = onToggle;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        Boolean inverted = !this.enabled;
        this.onToggle.invoke(inverted);
        return Unit.INSTANCE;
    }
}
