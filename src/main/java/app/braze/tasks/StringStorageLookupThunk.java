/*
 * Kind 0 passes the stored String to managers m_2.b, and any other kind passes it to storage
 * v_2.a. Because the field is typed String, the compiler picks the String-taking m_2.b overload.
 */
package app.braze.tasks;

import com.braze.storage.v_2;

import actions.ClickAction;

public final class StringStorageLookupThunk implements ClickAction {
    public final int kind;
    public final String payload;

    public StringStorageLookupThunk(String str, int i) {
        this.kind = i;
        this.payload = str;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.m_2.b(this.payload);
            default:
                return v_2.a(this.payload);
        }
    }
}
