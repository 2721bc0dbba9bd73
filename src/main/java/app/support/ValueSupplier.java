package app.support;

import kotlin.jvm.functions.Function0;

import com.braze.storage.e0_2;

/**
 * {@link Function0} returning a constant or a statically obtained value, selected by index.
 */
public final class ValueSupplier implements Function0 {
    public final int index;

    public ValueSupplier(final int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Any index other than 0 or 1, including negative values, takes the last branch.
        return switch (index) {
            case 0 -> Boolean.TRUE;
            case 1 -> e0_2.O();
            default -> com.braze.support.k_2.c();
        };
    }
}
