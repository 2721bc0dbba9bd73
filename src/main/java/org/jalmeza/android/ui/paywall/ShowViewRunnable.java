/*
 * Runnable that makes its view VISIBLE when run; showFooter passes it as the start action of the
 * footer slide-in.
 */
package org.jalmeza.android.ui.paywall;

import android.view.View;

public final class ShowViewRunnable implements Runnable {
    public final View view;

    public ShowViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setVisibility(View.VISIBLE);
    }
}
