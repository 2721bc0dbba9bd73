/*
 * Zero-argument click action that dispatches on a kind code fixed at construction and casts its
 * one target to the type that kind needs. Kinds 0 and 4 read a value from a grid state or an
 * exercise. Kinds 1 to 3 return the result of an analytics or Braze call. Any other kind logs a
 * NUX paywall timeout and advances the NUX step.
 */
package app.paywall2;

import app.di.AppContext;
import app.lesson.state.Exercise;
import app.nux.LessonStep;
import app.store.UserStore;
import com.google.firebase.analytics.FirebaseAnalytics;
import foundation.GridState;
import functions.ClickAction;

import kotlin.Unit;

import nux.NuxViewModel;
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub;
import org.json.JSONObject;

public final class MultiAction implements ClickAction {
    public final int arg$0;
    public final Object arg$1;

    public MultiAction(Object target, int kind) {
        this.arg$0 = kind;
        this.arg$1 = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.arg$0;
        Object target = this.arg$1;
        switch (kind) {
            case 0:
                return ((GridState) target).current();
            case 1:
                // The AppContext target is passed to FirebaseAnalytics.getInstance, and the
                // returned instance is the action's result.
                return FirebaseAnalytics.getInstance((AppContext) target);
            case 2:
                // The target is passed back into the static method of its own type, and that
                // method's result is returned unchanged.
                return com.braze.managers.b_2.a((com.braze.managers.b_2) target);
            case 3:
                return com.braze.models.dust.c_2.b((JSONObject) target);
            case 4:
                return ((Exercise) target).result();
            default:
                // The default branch requires a NuxViewModel target. Passing any other type for
                // kinds outside 0–4 throws a ClassCastException.
                NuxViewModel this$0 = (NuxViewModel) target;
                AnalyticsProviderHub.INSTANCE.getClass();
                AnalyticsProviderHub.trackAction("nux_paywall_modal_timeout", null);
                // The copy$default mask 14 (bits 2, 4 and 8) keeps the second to fourth fields
                // from the current NuxState. Only the first field is replaced by
                // RecommendedLearningPaths, so the three nulls do not overwrite anything.
                this$0.updateNux(UserStore.NuxState.copy$default((UserStore.NuxState) this$0.nuxState.state.getValue(), LessonStep.RecommendedLearningPaths, null, null, null, 14));
                return Unit.INSTANCE;
        }
    }
}
