/*
 * Runs one of two deferred jobs chosen by kind. Kind 0 runs delegate.d.a(true) and then
 * delegate.n() inside Trace sections and clears delegate.L, while any other kind executes a
 * RegistrationTask.
 */
package app.platform;

import app.push.registration.RegistrationTask;

import android.os.Trace;

import kotlin.Unit;

public final class ViewTaskRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public ViewTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 0: {
                androidx.compose.ui.platform.c_2 delegate = (androidx.compose.ui.platform.c_2) obj;
                Trace.beginSection("measureAndLayout");
                // Each section is closed in a finally block, so trace sections stay balanced even
                // if a step throws.
                try {
                    delegate.d.a(true);
                    Unit unit = Unit.a;
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    delegate.n();
                } finally {
                    Trace.endSection();
                }
                // L is cleared only after both steps return; an exception from either step leaves
                // it set.
                delegate.L = false;
                return;
            }
            default:
                ((RegistrationTask) obj).execute();
                return;
        }
    }
}
