/*
 * When invoked, starts a LeaguesPagesAutoAdvance coroutine in a captured scope and hands it the
 * pager state, the page-change callback and a MutableState.
 */
package app.endstate2;

import coroutines.CoroutineScope;

import pager.DefaultPagerState;
import pager.PagerState;

import kotlin.jvm.functions.Function1;
import functions.ClickAction;

import androidx.compose.runtime.MutableState;

import app.install.CoroutineLauncher;

import kotlin.Unit;

public final class LaunchLambda implements ClickAction {
    public final CoroutineScope scope;
    public final PagerState state;
    public final Function1 onPageChanged;
    public final MutableState visible;

    /**
     * Accepts a DefaultPagerState but stores it as the wider PagerState type.
     */
    public LaunchLambda(CoroutineScope scope, DefaultPagerState state, Function1 onPageChanged, MutableState visible) {
        this.scope = scope;
        this.state = state;
        this.onPageChanged = onPageChanged;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        LeaguesPagesAutoAdvance leaguesPagesAutoAdvance = new LeaguesPagesAutoAdvance(this.state, this.onPageChanged, this.visible, null);
        // Each invocation launches a new coroutine; the two nulls and the 3 go to
        // CoroutineLauncher.launch as given.
        CoroutineLauncher.launch(this.scope, null, null, leaguesPagesAutoAdvance, 3);
        return Unit.INSTANCE;
    }
}
