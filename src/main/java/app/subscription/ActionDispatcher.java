package app.subscription;

import app.install.CoroutineLauncher;

import ui.common.page.PageController;
import ui.common.page.PageControllerPreviousPage;

import billing.SubscriptionInfo;

import functions.ClickAction;
import functions.Function2;

import kotlin.Unit;

/**
 * Click dispatcher: kind 0 sends Manage for an entry, any other kind handles back navigation on a
 * PageController.
 */
public final class ActionDispatcher implements ClickAction {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function2) this.target).invoke(SubscriptionAction.Manage, (SubscriptionInfo.Entry) this.argument);
                return Unit.INSTANCE;
            default:
                PageController pageController = (PageController) this.target;
                ClickAction clickAction = (ClickAction) this.argument;
                // Falls back to the supplied action when there are no pages or the pager is on the
                // first page; otherwise it moves to the previous page.
                if (pageController.items.isEmpty() || pageController.pagerState.currentPage() <= 0) {
                    clickAction.invoke();
                } else {
                    // Page change runs as a coroutine in the controller's scope, so it completes
                    // after this call returns.
                    CoroutineLauncher.launch(pageController.scope, null, null, new PageControllerPreviousPage(pageController, null), 3);
                }
                return Unit.INSTANCE;
        }
    }

}
