/*
 * Runs LeaguesEndstatePagesKt.LeaguesEndstatePages with leaderboard data, the endstate, an enabled
 * flag, three click actions, three one-argument callbacks and a content function. Unlike the
 * siblings that use a fixed constant, this wrapper keeps a flags value from construction and
 * reuses it on every invocation.
 */
package app.endstate2;

import leaderboard.LeaderboardState.LeaderboardData;

import app.league.Endstate;

import androidx.compose.runtime.Composer;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

public final class ControlsLambda implements Function2 {
    public final LeaderboardData data;
    public final Endstate endstate;
    public final boolean enabled;
    public final ClickAction onBack;
    public final ClickAction onNext;
    public final ClickAction onSkip;
    public final Function1 onA;
    public final Function1 onB;
    public final Function1 onC;
    public final Function2 content;
    /**
     * Flags supplied by the creator; bit 0 is forced on before use.
     */
    public final int flags;

    public ControlsLambda(LeaderboardData data, Endstate endstate, boolean enabled, ClickAction onBack, ClickAction onNext, ClickAction onSkip, Function1 onA, Function1 onB, Function1 onC, Function2 content, int flags) {
        this.data = data;
        this.endstate = endstate;
        this.enabled = enabled;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onSkip = onSkip;
        this.onA = onA;
        this.onB = onB;
        this.onC = onC;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // OR with 1 sets bit 0 without touching the others: flags 6 become 7, and flags 7 stay 7,
        // before ChangedFlags.changedFlags receives them.
        int changed = ChangedFlags.changedFlags(this.flags | 1);
        LeaguesEndstatePagesKt.LeaguesEndstatePages(this.data, this.endstate, this.enabled, this.onBack, this.onNext, this.onSkip, this.onA, this.onB, this.onC, this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
