/*
 * Carries two captured values and passes both to the chosen call, payload first and extra second.
 * Kind 0 casts them to an h_2 and a List for h_2.a, while any other kind casts both to String for
 * triggers a_2.b.
 */
package app.braze.tasks;

import java.util.List;

import actions.ClickAction;

public final class ListPairThunk implements ClickAction {
    public final Object extra;
    public final int kind;
    public final Object payload;

    public ListPairThunk(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.extra = obj2;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.h_2.a((com.braze.managers.h_2) this.payload, (List) this.extra);
            default:
                return com.braze.triggers.managers.a_2.b((String) this.payload, (String) this.extra);
        }
    }
}
