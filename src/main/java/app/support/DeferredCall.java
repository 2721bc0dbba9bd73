package app.support;

import kotlin.jvm.functions.Function0;

/**
 * {@link Function0} whose result depends on {@link #index}, computed from {@link #target}.
 */
public final class DeferredCall implements Function0 {
    public final int index;
    public final Object target;

    public DeferredCall(final Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Index 0 needs a DeferredSource target; any other index needs a b_2 target, or a
        // ClassCastException is thrown.
        return switch (index) {
            case 0 -> ((DeferredSource) target).resolve();
            default -> com.braze.storage.b_2.a((com.braze.storage.b_2) target);
        };
    }
}
