/*
 * Handles an advance on the leagues pager. It reads the current page and starts a
 * LeaguesControlsPageAdvance coroutine when the pager can still scroll forward. It then reports
 * the next page number and whether the pager was already at its end.
 */
package app.endstate2;

import pager.PagerState;

import coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import functions.ClickAction;

import app.install.CoroutineLauncher;

import kotlin.Unit;

public final class ProgressLambda implements ClickAction {
    public final PagerState state;
    public final CoroutineScope scope;
    public final Function2 onPageSelected;
    public final Function1 onAdvance;

    public ProgressLambda(PagerState state, CoroutineScope scope, Function2 onPageSelected, Function1 onAdvance) {
        this.state = state;
        this.scope = scope;
        this.onPageSelected = onPageSelected;
        this.onAdvance = onAdvance;
    }

    @Override
    public final Object invoke() {
        PagerState pagerState = this.state;
        int page = pagerState.getCurrentPage();
        // Inverted on the next line, so isLastPage ends up true exactly when canScrollForward
        // returned false.
        boolean isLastPage = pagerState.canScrollForward();
        isLastPage = !isLastPage;
        // Scroll on only while there is a further page.
        if (!isLastPage) {
            LeaguesControlsPageAdvance leaguesControlsPageAdvance = new LeaguesControlsPageAdvance(this.onAdvance, page, pagerState, null);
            CoroutineLauncher.launch(this.scope, null, null, leaguesControlsPageAdvance, 3);
        }
        // The reported number is one past the page read before any scrolling: on page 2 the
        // callback gets 3, even when that was the last page.
        ++page;
        Integer nextPage = page;
        Boolean lastPage = isLastPage;
        Function2 function2 = this.onPageSelected;
        function2.invoke(nextPage, lastPage);
        return Unit.INSTANCE;
    }
}
