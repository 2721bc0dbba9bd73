/*
 * A click handler for a weekly problem set button. It keeps the week's start date, the problem set
 * and the slug of the screen it came from. On a click it opens PotwQuizActivity for that set, then
 * logs an analytics action with the origin, week, level and completion state.
 */
package org.jalmeza.android.potw;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import org.jalmeza.android.analytics.AnalyticsProperty;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.nav.Nav;

public final class PotwQuizClickListener implements View.OnClickListener {
    private static final String ANALYTICS_CLICKED_POTW = "clicked_potw_quiz";
    private static final String ANALYTICS_POTW_WEEK = "potw_week";
    private static final String ANALYTICS_POTW_LEVEL = "potw_level";
    private static final String ANALYTICS_POTW_COMPLETED = "potw_completed";

    private final String startDate;
    private final PotwRequest.Data.Week.Problemset problemset;
    private final String origin;

    public PotwQuizClickListener(
            @NonNull String startDate,
            @NonNull PotwRequest.Data.Week.Problemset problemset,
            @NonNull Nav origin
    ) {
        this.startDate = startDate;
        this.problemset = problemset;
        // Only the Nav's slug is kept, since the analytics "from" property needs nothing else.
        this.origin = origin.slug;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // The activity is started before the event is tracked, with the problem set's slug as the
        // quiz and levelSlug as the level.
        PotwQuizActivity.start(context, problemset.slug, startDate, problemset.levelSlug);
        BrAnalytics.trackAction(context, ANALYTICS_CLICKED_POTW,
                new AnalyticsProperty("from", origin),
                new AnalyticsProperty(ANALYTICS_POTW_WEEK, startDate),
                new AnalyticsProperty(ANALYTICS_POTW_LEVEL, problemset.levelSlug),
                new AnalyticsProperty(ANALYTICS_POTW_COMPLETED, problemset.completed));
    }
}
