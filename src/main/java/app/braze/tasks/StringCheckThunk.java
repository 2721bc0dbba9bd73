/*
 * Kind 0 passes the payload as a String to b0_2.b. Any other kind treats the payload as a
 * ProgressCounter and checks its count.
 */
package app.braze.tasks;

import com.braze.managers.b0_2;

import state.ProgressCounter;

import actions.ClickAction;

public final class StringCheckThunk implements ClickAction {
    public final int kind;
    public final Object payload;

    public StringCheckThunk(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return b0_2.b((String) this.payload);
            default:
                // The check is true only for a count of 1 or more; zero or a negative count gives
                // false, autoboxed to Boolean.
                return ((ProgressCounter) this.payload).count() > 0;
        }
    }
}
