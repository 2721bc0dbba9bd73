/*
 * Kind 0 returns the no-argument managers i_2.a(), and any other kind returns the no-argument
 * framework g_2.b(). The selector is the only state.
 */
package app.braze.tasks;

import actions.ClickAction;

public final class SdkStateThunk implements ClickAction {
    public final int kind;

    public SdkStateThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.i_2.a();
            default:
                return com.braze.requests.framework.g_2.b();
        }
    }
}
