/*
 * Supplies one of six static sources chosen by the constructor index. Index 0 reads a field,
 * indices 1 to 4 call no-argument methods, and any other index, negatives included, falls to the
 * last call. Nothing is cached here, so each invoke reads or calls again.
 */
package ui.compose;

import kotlin.jvm.functions.Function0;

import coil3.compose.d_2$a;

import com.braze.models.response.m_2;
import com.braze.storage.e0_2;
import com.braze.support.s_2;

/**
 * {@link Function0} returning a statically obtained value, selected by index.
 */
public final class ValueFunction implements Function0 {
    public final int index;

    public ValueFunction(final int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        return switch (index) {
            case 0 -> d_2$a.a;
            case 1 -> com.braze.configuration.e_2.b();
            case 2 -> com.braze.managers.h_2.i();
            case 3 -> m_2.b();
            case 4 -> e0_2.P();
            default -> s_2.a();
        };
    }
}
