/*
 * Holds one String and forwards it, to managers g_2.a for kind 0 and to support d_2.b for any
 * other kind. Because the field is typed String, invoke() needs no cast.
 */
package app.braze.tasks;

import com.braze.support.d_2;

import actions.ClickAction;

public final class StringLookupThunk implements ClickAction {
    public final int kind;
    public final String payload;

    public StringLookupThunk(String str, int i) {
        this.kind = i;
        this.payload = str;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.g_2.a(this.payload);
            default:
                return d_2.b(this.payload);
        }
    }
}
