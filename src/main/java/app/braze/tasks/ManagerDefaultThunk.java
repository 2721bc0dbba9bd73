/*
 * Stateless action that returns managers a0_2.e() on every invoke.
 */
package app.braze.tasks;

import actions.ClickAction;

public final class ManagerDefaultThunk implements ClickAction {
    @Override // actions.ClickAction
    public final Object invoke() {
        return com.braze.managers.a0_2.e();
    }
}
