/*
 * Finish guard that invokes the captured action only once the shared progress counter has reached
 * or passed the number of listed screens. It never changes the counter itself.
 */
package app.endstate;

import app.collections.ListUtils;

import app.compose.ProgressCounter;
import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.Unit;

public final class ConditionalInvokeAction
implements Function0 {
    public final List items;
    public final Function0 action;
    public final ProgressCounter state;

    public ConditionalInvokeAction(List list, Function0 clickAction, ProgressCounter progressCounter) {
        this.items = list;
        this.action = clickAction;
        this.state = progressCounter;
    }

    @Override
    public final Object invoke() {
        int n10;
        ProgressCounter progressCounter = this.state;
        // With three items, counts of 3 or more run the action, while a count of 2 does nothing.
        if (progressCounter.getCount() >= (n10 = ListUtils.size(this.items))) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
