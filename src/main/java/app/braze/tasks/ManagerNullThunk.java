/*
 * Stateless action that returns managers m_2.n() on every invoke.
 */
package app.braze.tasks;

import actions.ClickAction;

public final class ManagerNullThunk implements ClickAction {
    @Override // actions.ClickAction
    public final Object invoke() {
        return com.braze.managers.m_2.n();
    }
}
