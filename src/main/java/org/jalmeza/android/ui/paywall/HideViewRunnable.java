/*
 * Runnable that sets its view to GONE when run, and hideFooter uses it as the end action of the
 * footer slide-out.
 */
package org.jalmeza.android.ui.paywall;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final View view;

    public HideViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setVisibility(View.GONE);
    }
}
