/*
 * Kind 0 returns managers i_2.b(), and every other kind returns storage h0_2.m(). The selector is
 * the only state.
 */
package app.braze.tasks;

import actions.ClickAction;

public final class StorageStateThunk implements ClickAction {
    public final int kind;

    public StorageStateThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.i_2.b();
            default:
                return com.braze.storage.h0_2.m();
        }
    }
}
