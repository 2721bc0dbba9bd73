/*
 * Wraps a one-argument callback as a no-argument action bound to a MainActivity, so invoking it
 * hands the stored activity to the callback and returns Unit.
 */
package onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jalmeza.android.ui.common.MainActivity;

import kotlin.Unit;

public final class ActivityCallbackAction implements Function0 {
    public final MainActivity activity;
    public final Function1 callback;

    public ActivityCallbackAction(MainActivity activity, Function1 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // A null activity skips the callback entirely; Unit is returned in both cases.
        if (activity != null) {
            callback.invoke(activity);
        }
        return Unit.INSTANCE;
    }
}
