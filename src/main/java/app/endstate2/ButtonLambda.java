/*
 * Holds a FullViewGeofenceSupplier and a click action. When invoked with a Composer, it draws
 * CelebrationSections.showContinueSection with them, passing flags derived from the constant 1.
 */
package app.endstate2;

import app.braze.bridge2.FullViewGeofenceSupplier;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.install.ChangedFlags;

import kotlin.Unit;

public final class ButtonLambda implements Function2 {
    /**
     * Both captured values are passed through unchanged; the click action is handed to the
     * section, not called here.
     */
    public final FullViewGeofenceSupplier supplier;
    public final ClickAction onClick;

    public ButtonLambda(FullViewGeofenceSupplier supplier, ClickAction onClick, int changed) {
        this.supplier = supplier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        int changed = ChangedFlags.changedFlags(1);
        CelebrationSections.showContinueSection(this.supplier, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
