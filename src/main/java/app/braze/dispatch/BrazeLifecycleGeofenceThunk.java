/*
 * Defers one of four calls chosen by kind, each casting the stored argument to its own type. Kind
 * 0 takes an Activity, kind 1 a geofence manager, kind 2 a b_2, and any other kind a File. The
 * cast happens only inside invoke(), so a wrong argument fails when the action runs.
 */
package app.braze.dispatch;

import android.app.Activity;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.support.BrazeImageUtils;

import java.io.File;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target and how {@code arg} is cast. */
public final class BrazeLifecycleGeofenceThunk implements ClickAction {
    public final int kind;
    public final Object arg;

    public BrazeLifecycleGeofenceThunk(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeActivityLifecycleCallbackListener.e((Activity) arg);
            case 1:
                return BrazeGeofenceManager.r((BrazeGeofenceManager) arg);
            case 2:
                return com.braze.requests.b_2.b((com.braze.requests.b_2) arg);
            default:
                return BrazeImageUtils.f((File) arg);
        }
    }
}
