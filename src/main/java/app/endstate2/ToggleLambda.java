/*
 * Renders LeaguesEndstatePagesKt.LeaguesEndstateCard from captured leaderboard data, padding, an
 * enabled flag and a click action whenever invoked as a Function2 with a Composer.
 */
package app.endstate2;

import leaderboard.LeaderboardState.LeaderboardData;

import layout.Padding;

import androidx.compose.runtime.Composer;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

public final class ToggleLambda implements Function2 {
    public final LeaderboardData data;
    public final Padding padding;
    public final boolean enabled;
    /**
     * Passed through to the card; this wrapper never calls it.
     */
    public final ClickAction onClick;

    public ToggleLambda(LeaderboardData data, Padding padding, boolean enabled, ClickAction onClick, int changed) {
        this.data = data;
        this.padding = padding;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The flags always come from the constant 1, not from the mask argument.
        int changed = ChangedFlags.changedFlags(1);
        LeaguesEndstatePagesKt.LeaguesEndstateCard(this.data, this.padding, this.enabled, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
