/*
 * Pairs a long with one object and forwards both, and the constructor used fixes the branch. The
 * (long, i_2) constructor sets kind 0 and the (g_2, long) constructor sets kind 1, so kind is only
 * ever 0 or 1.
 */
package app.braze.tasks;

import actions.ClickAction;

public final class LongRequestThunk implements ClickAction {
    public final long amount;
    public final Object extra;
    public final int kind;

    public LongRequestThunk(long amount, com.braze.managers.i_2 manager) {
        this.kind = 0;
        this.amount = amount;
        this.extra = manager;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // i_2.a takes the amount first and the manager second, the reverse of the order in
                // the other branch.
                return com.braze.managers.i_2.a(this.amount, (com.braze.managers.i_2) this.extra);
            default:
                // This branch is reached only through the second constructor, and g_2.a takes the
                // client first and the amount second.
                return com.braze.requests.framework.g_2.a((com.braze.requests.framework.g_2) this.extra, this.amount);
        }
    }

    public LongRequestThunk(com.braze.requests.framework.g_2 client, long amount) {
        this.kind = 1;
        this.extra = client;
        this.amount = amount;
    }
}
