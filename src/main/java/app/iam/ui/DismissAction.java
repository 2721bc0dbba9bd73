/*
 * Zero-argument action whose meaning depends on kind: 0 sends the prompt-notifications action to a
 * callback, and any other value dismisses a dialog handle.
 */
package app.iam.ui;

import dialogs.Dismissible;

import functions.Callback0;
import functions.Callback1;

import kotlin.Unit;

public final class DismissAction implements Callback0 {
    public final int kind;
    public final Object target;

    public DismissAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int mode = this.kind;
        if (mode != 0) {
            Dismissible dismissible = (Dismissible)this.target;
            // A null handle is accepted: nothing is dismissed and Unit is still returned.
            if (dismissible != null) {
                dismissible.dismiss();
            }
            return Unit.INSTANCE;
        }
        ((Callback1)this.target).invoke(IamAction.PromptNotifications.INSTANCE);
        return Unit.INSTANCE;
    }
}
