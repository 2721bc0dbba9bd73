/*
 * Immutable holder for a daily problem's slug, track, title, HTML body and locked flag, which
 * DailySolvableActivity uses to choose a fragment.
 */
package org.jalmeza.android.today;

public final class DailyProblemInfo {

    final String slug;
    final String track;
    final String title;
    final String body;
    final boolean locked;

    public DailyProblemInfo(String slug, String track, String title, String body, boolean locked) {
        this.slug = slug;
        this.track = track;
        this.title = title;
        this.body = body;
        this.locked = locked;
    }
}
