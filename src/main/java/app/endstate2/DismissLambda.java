/*
 * Calls dismiss on a captured DismissHandle when invoked, then returns Unit.
 */
package app.endstate2;

import dialogs.DismissHandle;

import functions.ClickAction;

import kotlin.Unit;

public final class DismissLambda implements ClickAction {
    public final DismissHandle callback;

    public DismissLambda(DismissHandle callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // A null handle is allowed and makes the call a no-op.
        DismissHandle handle = this.callback;
        if (handle != null) {
            handle.dismiss();
        }
        return Unit.INSTANCE;
    }
}
