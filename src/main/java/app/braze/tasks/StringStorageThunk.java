/*
 * Kind 0 passes the stored String to managers i_2.c, and any other kind passes it to storage
 * j_2.a. The string is captured at construction and reused on every invoke.
 */
package app.braze.tasks;

import actions.ClickAction;

public final class StringStorageThunk implements ClickAction {
    public final int kind;
    public final String payload;

    public StringStorageThunk(String str, int i) {
        this.kind = i;
        this.payload = str;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.i_2.c(this.payload);
            default:
                return com.braze.storage.j_2.a(this.payload);
        }
    }
}
