/*
 * Keeps delegate.k in step with accessibility being switched on or off.
 */
package app.platform;

import android.view.accessibility.AccessibilityManager;

import app.callbacks2.EmptyList;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {

    public final androidx.compose.ui.platform.c_2 owner;

    public AccessibilityStateListener(androidx.compose.ui.platform.c_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean z) {
        androidx.compose.ui.platform.c_2 delegate = owner;
        // When enabled it stores the list from getEnabledAccessibilityServiceList(-1); when
        // disabled it stores EmptyList.INSTANCE without querying.
        delegate.k = z ? delegate.g.getEnabledAccessibilityServiceList(-1) : EmptyList.INSTANCE;
    }
}
