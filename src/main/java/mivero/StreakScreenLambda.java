/*
 * Stores the twenty values and handlers that MiveRoContent takes, all fixed in the constructor.
 * Each call with a Composer passes them straight back into MiveRoContent together with freshly
 * computed change flags. Nothing is read from or written to the fields after construction, so
 * repeated calls differ only in the Composer they receive.
 */
package mivero;

import content.access.EndstateHolder;

import app.startup.User;

import composition.ButtonStateKey;
import androidx.compose.runtime.Composer;

import courses.icp.state.CourseSummary;
import courses.icp.state.NextCourseInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import java.util.List;

import kotlin.Unit;

import app.lesson.state.Exercise;

/**
 * Replays MiveRoContent with captured arguments when that group is restarted on its own.
 * The fields are final, so every invocation passes the same values and handlers.
 */
public final class StreakScreenLambda implements Function2 {
    /**
     * These fields fill MiveRoContent's positions, not what their names suggest. profile carries
     * the NextCourseInfo, headerState the User.Stats and stats the Exercise, in the third, fifth
     * and seventh positions.
     */
    public final CourseSummary streak;
    public final List items;
    public final NextCourseInfo profile;
    public final boolean isEnabled;
    public final User.Stats headerState;
    public final String courseId;
    public final Exercise stats;
    public final ButtonStateKey badgeState;
    public final EndstateHolder tooltip;
    public final boolean isRefreshing;
    public final Function0 onRefresh;
    public final Function0 onBack;
    public final Function0 onOpenCourse;
    public final Function0 onShare;
    public final Function0 onHelp;
    public final Function1 onItemClick;
    public final Function1 onDismiss;
    public final Function1 onRetry;
    public final Function0 onViewed;
    public final Function0 onLoaded;

    /**
     * Arguments are assigned in the same order they are later forwarded. The List reference is
     * kept as given, not copied, so a change made to that list elsewhere shows up in the next
     * replay.
     */
    public StreakScreenLambda(CourseSummary streak, List items, NextCourseInfo profile, boolean isEnabled, User.Stats headerState, String courseId, Exercise stats, ButtonStateKey badgeState, EndstateHolder tooltip, boolean isRefreshing, Function0 onRefresh, Function0 onBack, Function0 onOpenCourse, Function0 onShare, Function0 onHelp, Function1 onItemClick, Function1 onDismiss, Function1 onRetry, Function0 onViewed, Function0 onLoaded, int repeatMode) {
        this.streak = streak;
        this.items = items;
        this.profile = profile;
        this.isEnabled = isEnabled;
        this.headerState = headerState;
        this.courseId = courseId;
        this.stats = stats;
        this.badgeState = badgeState;
        this.tooltip = tooltip;
        this.isRefreshing = isRefreshing;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.onOpenCourse = onOpenCourse;
        this.onShare = onShare;
        this.onHelp = onHelp;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onViewed = onViewed;
        this.onLoaded = onLoaded;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The flags are computed from the constant 1 and not from the caller, so every replay
        // hands MiveRoContent the same flag value.
        int changedFlags = ChangedFlags.updateChangedFlags(1);
        // The order must match MiveRoContent's parameters. The second invoke argument is
        // ignored.
        MiveRoScreens.MiveRoContent(streak, items, profile, isEnabled, headerState, courseId, stats, badgeState, tooltip, isRefreshing, onRefresh, onBack, onOpenCourse, onShare, this.onHelp, onItemClick, onDismiss, onRetry, onViewed, onLoaded, composer, changedFlags);
        // The cast above throws ClassCastException if the first argument is not a Composer. Unit
        // is returned because Function2 must return a value.
        return Unit.INSTANCE;
    }
}
