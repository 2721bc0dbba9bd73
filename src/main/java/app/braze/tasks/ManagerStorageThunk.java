/*
 * Kind 0 returns managers m_2.a(), and any other kind returns storage r_2.d(). Only the selector
 * is stored.
 */
package app.braze.tasks;

import com.braze.storage.r_2;

import actions.ClickAction;

public final class ManagerStorageThunk implements ClickAction {
    public final int kind;

    public ManagerStorageThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.m_2.a();
            default:
                return r_2.d();
        }
    }
}
