/*
 * Stateless action that returns b0_2.f() on every invoke.
 */
package app.braze.tasks;

import com.braze.managers.b0_2;

import actions.ClickAction;

public final class ManagerFlagThunk implements ClickAction {
    @Override // actions.ClickAction
    public final Object invoke() {
        return b0_2.f();
    }
}
