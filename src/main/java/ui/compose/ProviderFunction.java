package ui.compose;

import kotlin.jvm.functions.Function0;

import com.braze.models.response.m_2;
import com.braze.storage.e0_2;

import kotlin.Unit;

import runtime.CompositionLocal2;

/**
 * {@link Function0} returning a constant or a statically obtained value, selected by index.
 */
public final class ProviderFunction implements Function0 {
    /**
     * Selects the value to return
     */
    public final int index;

    /**
     * Stores initialization index
     *
     * @param index Selects function
     */
    public ProviderFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indices outside 0 to 3, including negative values, fall through to e0_2.h().
        return switch (index) {
            case 0 -> {
                // Reading this static field also triggers AnimationState's class initialization if
                // it has not run yet.
                CompositionLocal2 singleton = AnimationState.compositionLocal;
                yield CompositionDefaults.DEFAULT;
            }
            case 1 -> com.braze.managers.h_2.h();
            case 2 -> Unit.INSTANCE;
            case 3 -> m_2.e();
            default -> e0_2.h();
        };
    }
}
