/*
 * Holds one argument and a kind code, and on invoke() routes the argument to one of five calls
 * chosen by the kind. The argument is cast only at that moment, so a mismatched pairing shows up
 * as a ClassCastException when the action runs, not when it is built. Kind 2 is the one branch
 * that does its own work: it turns the endstate's count into a yes/no celebration property and
 * sends the chapter celebration event through the shared tracker instance.
 */
package app.braze.dispatch;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.requests.c_2;
import com.braze.support.BrazeLogger;

import endstate2.EndstateProvider;

import analytics.ChapterCelebrationProperties;
import analytics.extensions.LeaguesTracker;

import kotlin.Unit;

import functions.ClickAction;

/**
 * Deferred call; {@code kind} selects the target. Kind 2 tracks the chapter
 * celebration event for the given endstate.
 */
public final class BrazeCallbackLogThunk implements ClickAction {
    /**
     * Fixed at construction; 0, 1, 2 and 3 pick their own branches, and every other value,
     * negatives included, takes the logging branch.
     */
    public final int kind;
    public final Object arg;

    /**
     * The argument comes before the kind here, unlike the three-field thunks.
     */
    public BrazeCallbackLogThunk(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeActivityLifecycleCallbackListener.h(
                        (BrazeActivityLifecycleCallbackListener) arg);
            case 1:
                return BrazeGeofenceManager.b((BrazeGeofenceManager) arg);
            case 2: {
                EndstateProvider.State state = (EndstateProvider.State) arg;
                LeaguesTracker tracker = LeaguesTracker.instance;
                // Only the sign of the count matters: a count of 0 or less gives false for the
                // property built below, and a count of 3 gives true.
                int displayedSeconds = state.count;
                // Mask 2: the flag argument takes its default value.
                LeaguesTracker.track$default(
                        tracker,
                        LeaguesTracker.LeaguesEvent.ChapterCelebration,
                        false,
                        new ChapterCelebrationProperties(displayedSeconds > 0),
                        2);
                // Kind 2 returns Unit rather than anything the tracker gives back.
                return Unit.a;
            }
            case 3:
                return c_2.a(arg);
            // Reached for any kind outside 0 to 3, so arg must then be a String or the cast
            // throws.
            default:
                return BrazeLogger.g((String) arg);
        }
    }
}
