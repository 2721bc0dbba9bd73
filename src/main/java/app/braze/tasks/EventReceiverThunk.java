/*
 * Kind 0 passes its payload, cast to models l, to managers r_2.b. Any other kind casts it to
 * requests m_2 and passes it to queue d_2.a, and the result is returned unchanged.
 */
package app.braze.tasks;

import com.braze.managers.r_2;
import com.braze.requests.framework.queue.d_2;

import actions.ClickAction;

public final class EventReceiverThunk implements ClickAction {
    public final int kind;
    public final Object payload;

    public EventReceiverThunk(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return r_2.b((com.braze.models.l) this.payload);
            default:
                return d_2.a((com.braze.requests.m_2) this.payload);
        }
    }
}
