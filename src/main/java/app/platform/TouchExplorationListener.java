/*
 * Refreshes delegate.k whenever touch exploration turns on or off.
 */
package app.platform;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final androidx.compose.ui.platform.c_2 owner;

    public TouchExplorationListener(androidx.compose.ui.platform.c_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        androidx.compose.ui.platform.c_2 delegate = this.owner;
        // Unlike the accessibility-state listener, the boolean is ignored here and the enabled
        // service list is queried in both cases.
        delegate.k = delegate.g.getEnabledAccessibilityServiceList(-1);
    }
}
