/*
 * Wraps four no-argument calls as a Kotlin Function0 chosen by the selector given at construction,
 * and each invoke runs the chosen call again instead of caching a result.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import app.state.ConstraintScope;

import com.braze.Braze;
import com.braze.managers.m_2;
import com.braze.storage.q_2;

public final class BrazeAConfigCall implements Function0 {
    public final int selector;

    public BrazeAConfigCall(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0, 1 and 2 have their own cases, so any other value, negative ones included, runs
        // q_2.d().
        switch (selector) {
            case 0:
                return Braze.A();
            case 1:
                return new ConstraintScope(0.0f, 0.0f, 0.0f, null, null, null, null, 32765);
            case 2:
                return m_2.c();
            default:
                return q_2.d();
        }
    }
}
