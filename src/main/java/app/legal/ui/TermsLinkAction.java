/*
 * Zero-argument action with three modes. Mode 0 opens the terms of use through a callback. Mode 1
 * reloads the subscription management view model's manager and returns its result. Any other value
 * makes a web view go back.
 */
package app.legal.ui;

import functions.Callback0;
import functions.Callback1;

import kotlin.Unit;

import org.jalmeza.android.ui.web.CommonWebView;

import subscription.SubscriptionManagementViewModel;

public final class TermsLinkAction implements Callback0 {
    /**
     * Decides what target must be: a callback for 0, the view model for 1, and a web view
     * otherwise. A mismatch throws a ClassCastException.
     */
    public final int flags;
    public final Object target;

    public TermsLinkAction(Object target, int flags) {
        this.flags = flags;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int mode = this.flags;
        if (mode != 0) {
            if (mode != 1) {
                ((CommonWebView)this.target).goBack();
                return Unit.INSTANCE;
            }
            return ((SubscriptionManagementViewModel)this.target).manager.reload();
        }
        ((Callback1)this.target).invoke("terms-of-use");
        return Unit.INSTANCE;
    }
}
