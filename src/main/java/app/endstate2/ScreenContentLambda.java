/*
 * Draws TopBottomKt.ProgressView for the user's league and the endstate, telling it whether a
 * MutableState page type differs from Splash. Unlike its siblings, it passes the incoming mask to
 * the composer and can skip the group.
 */
package app.endstate2;

import leaderboard.LeaderboardState.LeaderboardData;

import app.league.Endstate;
import app.league.UserLeague;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import components.TopBottomKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ScreenContentLambda implements Function2 {
    public final LeaderboardData data;
    public final Endstate endstate;
    public final MutableState state;

    public ScreenContentLambda(LeaderboardData data, Endstate endstate, MutableState state) {
        this.data = data;
        this.endstate = endstate;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        // The second argument is false only when the low two bits of the mask equal 2, e.g. mask 6
        // gives false and mask 7 gives true; when the composer declines, the group is skipped.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            UserLeague userLeague = this.data.userLeague;
            // Read on each execution, so a later change of the state to or from Splash changes the
            // flag passed to ProgressView.
            boolean notSplash = this.state.getValue() != EndstatePageType.Splash;
            TopBottomKt.ProgressView(userLeague, this.endstate, notSplash, null, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
