/*
 * Kind 0 casts the payload to a Task and returns b0_2.a of it. Any other kind casts it to a String
 * and returns WebContentUtils.g of it.
 */
package app.braze.tasks;

import com.braze.managers.b0_2;
import com.braze.support.WebContentUtils;
import com.google.android.gms.tasks.Task;

import actions.ClickAction;

public final class TaskResultThunk implements ClickAction {
    public final int kind;
    public final Object payload;

    public TaskResultThunk(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return b0_2.a((Task) this.payload);
            default:
                return WebContentUtils.g((String) this.payload);
        }
    }
}
