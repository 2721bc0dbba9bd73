/*
 * Kind 0 returns the no-argument h_2.c(), and any other kind except 1 returns support k_2.b().
 * Kind 1 does nothing and returns Unit.
 */
package app.braze.tasks;

import kotlin.Unit;

import actions.ClickAction;

public final class UnitSdkThunk implements ClickAction {
    public final int kind;

    public UnitSdkThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.h_2.c();
            case 1:
                return Unit.INSTANCE;
            default:
                return com.braze.support.k_2.b();
        }
    }
}
