/*
 * Stateless action that returns the no-argument b0_2.b() on each invoke.
 */
package app.braze.tasks;

import com.braze.managers.b0_2;

import actions.ClickAction;

public final class SdkDefaultThunk implements ClickAction {
    @Override // actions.ClickAction
    public final Object invoke() {
        return b0_2.b();
    }
}
