/*
 * Publishes the view tree's touch-mode changes into owner.u0.inputMode as a new InputMode value.
 */
package app.platform;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

import app.input.InputMode;

public final class TouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {

    public final AndroidComposeView owner;

    public TouchModeListener(AndroidComposeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchModeChanged(boolean it) {
        // Touch mode true maps to InputMode(1), and false maps to InputMode(2).
        this.owner.u0.inputMode.setValue(new InputMode(it ? 1 : 2));
    }
}
