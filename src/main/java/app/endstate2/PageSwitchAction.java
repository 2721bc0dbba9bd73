/*
 * When invoked, runs one of two callbacks depending on the metered item found at the current page
 * index. The index is read from pageState at call time, so the choice follows the latest page
 * rather than the page at construction.
 */
package app.endstate2;

import app.callbacks2.CollectionUtil;
import content.access.EndstateHolder;
import e0.MutableIntState;
import kotlin.jvm.functions.Function0;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class PageSwitchAction implements Function0 {
    public final EndstateHolder.MeteredContent item;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final MutableIntState pageState;

    public PageSwitchAction(EndstateHolder.MeteredContent item, Function0 onFirst, Function0 onSecond, MutableIntState pageState) {
        this.item = item;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.pageState = pageState;
    }

    @Override // eb.Function0
    public final Object invoke() {
        int i;
        List<EndstateHolder.MeteredContent.MeteredItem> items = this.item.items;
        // findItem may return null, for example when no item matches the index; that path falls
        // through to onFirst.
        EndstateHolder.MeteredContent.MeteredItem meteredItem = (EndstateHolder.MeteredContent.MeteredItem) CollectionUtil.findItem(this.pageState.getIntValue(), items);
        EndstateHolder.MeteredContent.MeteredItem.ItemState itemState = null;
        if (meteredItem != null) {
            itemState = meteredItem.state;
        }
        if (itemState == null) {
            i = -1;
        } else {
            // Maps the item state's ordinal to a branch number through the generated switch map.
            i = PaywallScreenKt.SwitchMaps.$SwitchMap$content$access$EndstateHolder$MeteredContent$MeteredItem$ItemState[itemState.ordinal()];
        }
        // A missing item or state gives -1 and runs onFirst, the same as branch 1. Branch 2 runs
        // onSecond.
        if (i == -1 || i == 1) {
            this.onFirst.invoke();
        } else {
            if (i != 2) {
                // Any other branch number ends here with NoWhenBranchMatchedException, and neither
                // callback runs.
                throw new NoWhenBranchMatchedException();
            }
            this.onSecond.invoke();
        }
        return Unit.INSTANCE;
    }
}
