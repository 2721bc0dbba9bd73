/*
 * Packs two composable lambdas into one Function2 and picks between them by variant. Variant 0
 * draws a checkable control for one item state, checked when the item's key is in a set, and
 * reports changes through a two-argument callback. Variant 1 composes a course group with its
 * callback and modifier. The three untyped fields are cast back per variant in invoke.
 */
package app.account.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.courses.directory.CourseDirectoryScreenKt;
import app.install.ChangedFlags;
import app.items.ListItem;

import a0.q0_2;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectableListWrapper implements Function2 {
    // Picks which of the two merged composable lambdas this instance runs.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Sets variant 1 even though it is declared first, and ignores the trailing int.
     */
    public SelectableListWrapper(ListItem.ListItemGroup listItemGroup, Function1 function1, Modifier modifier, int i) {
        this.variant = 1;
        this.first = listItemGroup;
        this.second = function1;
        this.third = modifier;
    }

    private Unit invoke(Composer composer, int i) {
        switch (this.variant) {
            case 0:
                Set set = (Set) this.first;
                AccountViewModel.ItemState itemState = (AccountViewModel.ItemState) this.second;
                Function2 function2 = (Function2) this.third;
                if (composer.A(i & 1, (i & 3) != 2)) {
                    // The checked state is whether itemState.key is in the set. A null set or item
                    // state throws NullPointerException.
                    boolean contains = set.contains(itemState.key);
                    // Bitwise | runs both composer calls. The BooleanActionWrapper is rebuilt when
                    // either call returns true or the slot is empty.
                    boolean changed = composer.J(function2) | composer.J(itemState);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new BooleanActionWrapper(function2, itemState);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    q0_2.a(contains, (Function1) rememberedValue, null, false, null, composer, 0, 60);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ListItem.ListItemGroup listItemGroup = (ListItem.ListItemGroup) this.first;
                Function1 function1 = (Function1) this.second;
                Modifier modifier = (Modifier) this.third;
                int changedFlags = ChangedFlags.updateChangedFlags(1);
                CourseDirectoryScreenKt.CourseGroup(listItemGroup, function1, modifier, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    /**
     * Sets variant 0 with the selection set, the item state and the two-argument callback.
     */
    public SelectableListWrapper(Set set, AccountViewModel.ItemState itemState, Function2 function2) {
        this.variant = 0;
        this.first = set;
        this.second = itemState;
        this.third = function2;
    }
}
