/*
 * Runs one of two actions on invoke, chosen by kind. Kind 0 reports a Manage action for an active
 * subscription to a Function2. Any other kind treats the target as a PageController and either
 * steps back one page in a coroutine or, when there is nowhere to go back to, runs a fallback
 * Function0.
 */
package app.subscription;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import ui.common.page.PageController;
import ui.common.page.PageControllerPreviousPageKt;

import billing.SubscriptionInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ActionDispatcher implements Function0 {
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
                ((Function2) this.target).invoke(SubscriptionAction.Manage, (SubscriptionInfo.Active) this.argument);
                return Unit.INSTANCE;
            default:
                PageController pageController = (PageController) this.target;
                Function0 clickAction = (Function0) this.argument;
                // The fallback runs when the pager has no items or already sits on page 0 or
                // below; e.g. page 3 goes back a page, page 0 runs clickAction.
                if (pageController.getItems().isEmpty() || pageController.getPagerState().getCurrentPage() <= 0) {
                    clickAction.invoke();
                } else {
                    // The page change runs in a coroutine launched in the controller's own scope,
                    // so invoke returns before the pager has moved.
                    BuildersKt.launch(pageController.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PageControllerPreviousPageKt.previousPage(pageController, (Continuation) continuation));
                }
                return Unit.INSTANCE;
        }
    }

}
