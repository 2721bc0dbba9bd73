/*
 * Returns a value on invoke, chosen by kind from one stored source object. Kind 0 reads a Course's
 * progress; any other kind hands the source to the Braze geofence manager.
 */
package app.course.ui;

import app.content.Course;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.IBrazeLocation;

import functions.ClickAction;

import ranges.RangeUtils;

public final class LocationSupplier implements ClickAction {
    public final int kind;
    public final Object source;

    public LocationSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Percent is scaled to a fraction and clamped to 0..1, e.g. 42 gives 0.42, 150
                // gives 1.0, -5 gives 0.0.
                return RangeUtils.coerceIn(((Course) this.source).percentComplete / 100.0f, 0.0f, 1.0f);
            default:
                // Casts the source to IBrazeLocation, which throws if a Course was stored with a
                // nonzero kind.
                return BrazeGeofenceManager.C((IBrazeLocation) this.source);
        }
    }
}
