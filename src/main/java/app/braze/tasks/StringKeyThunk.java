/*
 * Holds one String and forwards it unchanged, returning that call's result. Kind 0 sends it to
 * managers k0_2.b, and any other kind sends it to storage p_2.k.
 */
package app.braze.tasks;

import actions.ClickAction;

public final class StringKeyThunk implements ClickAction {
    public final int kind;
    public final String payload;

    public StringKeyThunk(String str, int i) {
        this.kind = i;
        this.payload = str;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.k0_2.b(this.payload);
            default:
                return com.braze.storage.p_2.k(this.payload);
        }
    }
}
