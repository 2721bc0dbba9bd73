/*
 * Kind 0 returns managers m_2.q(), and any other kind returns storage s_2.a(). Nothing besides the
 * selector is kept.
 */
package app.braze.tasks;

import com.braze.storage.s_2;

import actions.ClickAction;

public final class StorageLookupThunk implements ClickAction {
    public final int kind;

    public StorageLookupThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.m_2.q();
            default:
                return s_2.a();
        }
    }
}
