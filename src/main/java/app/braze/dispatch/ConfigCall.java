/*
 * Function0 that, on each invoke, returns the result of one of five calls picked by the selector,
 * and values above 3 or below 0 reach the default branch.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import app.state.ConstraintScope;

import com.braze.Braze;
import com.braze.managers.m_2;
import com.braze.storage.q_2;
import com.braze.triggers.actions.c_2;

public final class ConfigCall implements Function0 {
    public final int selector;

    public ConfigCall(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.i1();
            case 1:
                // Builds a new ConstraintScope with nested Params on every invoke, so no two
                // callers of this branch share an instance.
                return new ConstraintScope(-0.03f, 0.0f, 0.0f, null, new ConstraintScope.Params(-0.25f, 0.0f, 0.0f, 0.0f, 507), null, null, 28639);
            case 2:
                return m_2.y();
            case 3:
                return q_2.c();
            default:
                return c_2.c();
        }
    }
}
