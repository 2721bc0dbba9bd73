/*
 * Kind 0 returns the no-argument h_2.b(), and any other kind returns storage e0_2.N(). The
 * selector is the only stored value.
 */
package app.braze.tasks;

import com.braze.storage.e0_2;

import actions.ClickAction;

public final class StorageThunk implements ClickAction {
    public final int kind;

    public StorageThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.h_2.b();
            default:
                return e0_2.N();
        }
    }
}
