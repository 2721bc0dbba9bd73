/*
 * Kind 0 casts the payload to managers m_2 and returns m_2.b of it. Any other kind casts it to
 * models o_2 and returns outgoing event a_2.b of it.
 */
package app.braze.tasks;

import actions.ClickAction;

public final class ManagerEventThunk implements ClickAction {
    public final int kind;
    public final Object payload;

    public ManagerEventThunk(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.m_2.b((com.braze.managers.m_2) this.payload);
            default:
                return com.braze.models.outgoing.event.a_2.b((com.braze.models.o_2) this.payload);
        }
    }
}
