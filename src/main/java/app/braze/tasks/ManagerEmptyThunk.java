/*
 * Stateless action that returns managers m_2.E() each time it is invoked.
 */
package app.braze.tasks;

import actions.ClickAction;

public final class ManagerEmptyThunk implements ClickAction {
    @Override // actions.ClickAction
    public final Object invoke() {
        return com.braze.managers.m_2.E();
    }
}
