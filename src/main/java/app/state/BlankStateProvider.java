/*
 * Returns a new value on each invoke, chosen by the kind fixed at construction.
 */
package app.state;

import kotlin.jvm.functions.Function0;

public final class BlankStateProvider implements Function0 {
    public final int kind;

    public BlankStateProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 builds a new ConstraintScope with three zero floats and null sub-objects. Every
        // other kind, negatives included, falls to the default static call.
        switch (this.kind) {
            case 0:
                return new ConstraintScope(
                        0.0f,
                        0.0f,
                        0.0f,
                        null, null, null, null, 32767);
            default:
                return com.braze.managers.m_2.s();
        }
    }
}
