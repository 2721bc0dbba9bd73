/*
 * Returns a new value on each invoke, by kind. Kind 0 gives a ConstraintScope with Bounds at
 * -13.93 and 13.93 and Offsets of 0, 0, 1, 1. Kind 1, kind 2 and any other kind each use a
 * separate static call.
 */
package app.state;

import kotlin.jvm.functions.Function0;

public final class ProviderSwitch implements Function0 {
    public final int kind;

    public ProviderSwitch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ConstraintScope(0.0f, 0.0f, 0.0f,
                        new ConstraintScope.Bounds(-13.93f, 13.93f, 10),
                        new ConstraintScope.Offsets(0.0f, 0.0f, 1.0f, 1.0f, 319),
                        null, null, 26623);
            case 1:
                return com.braze.managers.m_2.t();
            case 2:
                return com.braze.storage.p_2.d();
            default:
                return com.braze.triggers.managers.f_2.i();
        }
    }
}
