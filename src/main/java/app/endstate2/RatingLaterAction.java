/*
 * Handles choosing "later" on the rating prompt: it optionally logs the choice, marks the prompt
 * as shown and then calls onLater.
 */
package app.endstate2;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub;

public final class RatingLaterAction implements Function0 {
    public final boolean logLater;
    public final Function0 onLater;
    public final MutableState promptShownState;

    public RatingLaterAction(boolean logLater, Function0 onLater, MutableState promptShownState) {
        this.logLater = logLater;
        this.onLater = onLater;
        this.promptShownState = promptShownState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.logLater) {
            AnalyticsProviderHub.INSTANCE.getClass();
            AnalyticsProviderHub.INSTANCE.trackAction("rate_app_prompt_later", null);
        }
        // The state is set before onLater runs, so onLater already sees TRUE. A RatingFlowAction
        // that reads this same state with checkRequired set will then skip RATING_PROMPT.
        this.promptShownState.setValue(Boolean.TRUE);
        this.onLater.invoke();
        return Unit.INSTANCE;
    }
}
