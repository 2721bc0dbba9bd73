/*
 * Defers one of three lookups on the stored argument, chosen by kind. Kind 0 passes it as a String
 * to a static call, and any kind above 1 or below 0 treats it as a NameSettingsViewModel.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.managers.BrazeGeofenceManager;

import app.ui.settings.NameSettingsViewModel;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. Kind 2 reads a field of the view model. */
public final class BrazeUserStringThunk implements ClickAction {
    public final int kind;
    public final Object arg;

    public BrazeUserStringThunk(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.n((String) arg);
            case 1:
                return ((BrazeGeofenceManager.Companion) null).g((String) arg);
            default:
                // Reads the field at invoke time, so the result reflects the view model's current
                // reference rather than one captured at construction.
                return ((NameSettingsViewModel) arg).accountNameData;
        }
    }
}
