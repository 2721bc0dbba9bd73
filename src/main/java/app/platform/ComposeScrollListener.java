/*
 * Forwards every scroll-changed callback from the view tree to a call of Z on the captured
 * AndroidComposeView, the same call the global layout listener makes.
 */
package app.platform;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final AndroidComposeView owner;

    public ComposeScrollListener(AndroidComposeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollChanged() {
        AndroidComposeView composeView = owner;
        Class cls = AndroidComposeView.J0_3;
        composeView.Z();
    }
}
