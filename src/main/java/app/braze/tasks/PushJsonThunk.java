/*
 * Kind 0 casts the payload to push a_2 and returns i0_2.a of it. Any other kind casts it to a
 * JSONObject and returns storage p_2.c of it.
 */
package app.braze.tasks;

import com.braze.managers.i0_2;

import org.json.JSONObject;

import actions.ClickAction;

public final class PushJsonThunk implements ClickAction {
    public final int kind;
    public final Object payload;

    public PushJsonThunk(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return i0_2.a((com.braze.models.push.a_2) this.payload);
            default:
                return com.braze.storage.p_2.c((JSONObject) this.payload);
        }
    }
}
