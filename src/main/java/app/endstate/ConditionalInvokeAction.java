package app.endstate;

import app.collections.ListUtils;

import app.compose.ProgressCounter;
import app.functions.ClickAction;

import java.util.List;

import kotlin.Unit;

/**
 * Runs the action only once the counter has reached or passed the item count, meaning every screen
 * has been stepped through.
 */
public final class ConditionalInvokeAction
implements ClickAction {
    public final List items;
    public final ClickAction action;
    public final ProgressCounter state;

    public ConditionalInvokeAction(List list, ClickAction clickAction, ProgressCounter progressCounter) {
        this.items = list;
        this.action = clickAction;
        this.state = progressCounter;
    }

    @Override
    public final Object invoke() {
        int n10;
        ProgressCounter progressCounter = this.state;
        // With an empty list the size is 0, so the action runs whatever the count is.
        if (progressCounter.getCount() >= (n10 = ListUtils.size(this.items))) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
