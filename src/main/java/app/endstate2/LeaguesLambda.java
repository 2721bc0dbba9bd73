/*
 * Each time it is invoked, reports the pager's current page to one callback and then the
 * WhatAreLeagues page type to another, in that order.
 */
package app.endstate2;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LeaguesLambda implements Function0 {
    public final Function1 onCountChanged;
    public final PagerState state;
    public final Function1 onPageChanged;

    public LeaguesLambda(Function1 onCountChanged, PagerState state, Function1 onPageChanged) {
        this.onCountChanged = onCountChanged;
        this.state = state;
        this.onPageChanged = onPageChanged;
    }

    @Override
    public final Object invoke() {
        // The page is read at call time, so it reflects any scrolling done after this object was
        // built.
        Integer page = this.state.getCurrentPage();
        Function1 function1 = this.onCountChanged;
        function1.invoke(page);
        EndstatePageType pageType = EndstatePageType.WhatAreLeagues;
        function1 = this.onPageChanged;
        function1.invoke(pageType);
        return Unit.INSTANCE;
    }
}
