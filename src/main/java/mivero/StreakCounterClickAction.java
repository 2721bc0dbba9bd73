/*
 * Click handler for the streak counter. It reads the current CourseSummary from a state holder
 * and, when one exists, logs a clicked_streak_counter analytics event tagged with the course path.
 * It then opens the streak bottom sheet in either case.
 */
package mivero;

import composition.MutableState;

import courses.icp.state.CourseSummary;

import app.navigation.destinations.StreakBottomSheetDestination;

import events.EventPayload;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.navigation.Navigator;

import org.jalmeza.android.analytics.providers.AnalyticsProviderHub;

import text.Strings;

public final class StreakCounterClickAction implements Function0 {
    public final Navigator eventHandler;
    public final MutableState streakState;

    public StreakCounterClickAction(Navigator eventHandler, MutableState state) {
        this.eventHandler = eventHandler;
        this.streakState = state;
    }

    @Override
    public final Object invoke() {
        // The value is read at click time, so the handler sees the latest summary and not the one
        // present when it was built.
        CourseSummary summary = (CourseSummary) this.streakState.getValue();
        if (summary != null) {
            // A slug of "python" produces the path "courses/python".
            String coursePath = Strings.concat("courses/", summary.slug);
            EventPayload payload = new EventPayload(coursePath, 1);
            AnalyticsProviderHub.trackEvent("clicked_streak_counter", payload);
        }
        // This runs even when no summary is loaded; only the analytics event is skipped.
        this.eventHandler.navigate(StreakBottomSheetDestination.instance, null);
        return Unit.INSTANCE;
    }
}
