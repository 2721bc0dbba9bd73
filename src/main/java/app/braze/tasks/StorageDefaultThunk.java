/*
 * Kind 0 returns the no-argument managers m_2.g(), and any other kind returns storage s_2.d().
 * Nothing besides the selector is kept.
 */
package app.braze.tasks;

import com.braze.storage.s_2;

import actions.ClickAction;

public final class StorageDefaultThunk implements ClickAction {
    public final int kind;

    public StorageDefaultThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.m_2.g();
            default:
                return s_2.d();
        }
    }
}
