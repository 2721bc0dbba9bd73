/*
 * Forwards every global layout callback from the view tree to a call of Z on the captured
 * AndroidComposeView, with no filtering and no arguments.
 */
package app.platform;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AndroidComposeView view;

    public ComposeLayoutListener(AndroidComposeView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        AndroidComposeView composeView = view;
        Class cls = AndroidComposeView.J0_3;
        composeView.Z();
    }
}
