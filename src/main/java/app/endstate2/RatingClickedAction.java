/*
 * Handles a click on the rate-app prompt. It optionally logs the click and opens app rating, then
 * dismisses, marks the prompt as shown and notifies the rate callback.
 */
package app.endstate2;

import android.content.Context;
import app.ui.extensions.ContextExtensionsKt;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub;

public final class RatingClickedAction implements Function0 {
    public final boolean logClicked;
    public final Context context;
    public final Function0 onDismiss;
    public final Function0 onRate;
    public final MutableState promptState;

    public RatingClickedAction(boolean logClicked, Context context, Function0 onDismiss, Function0 onRate, MutableState promptState) {
        this.logClicked = logClicked;
        this.context = context;
        this.onDismiss = onDismiss;
        this.onRate = onRate;
        this.promptState = promptState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // When logClicked is false, neither the analytics event nor rateApp runs, but the dismiss,
        // the state update and onRate still do.
        if (this.logClicked) {
            AnalyticsProviderHub.INSTANCE.getClass();
            AnalyticsProviderHub.INSTANCE.trackAction("rate_app_prompt_clicked", null);
            ContextExtensionsKt.rateApp(this.context);
        }
        // Order matters to callers: onDismiss runs before promptState becomes TRUE, and onRate
        // runs last, after the state is already set.
        this.onDismiss.invoke();
        this.promptState.setValue(Boolean.TRUE);
        this.onRate.invoke();
        return Unit.INSTANCE;
    }
}
