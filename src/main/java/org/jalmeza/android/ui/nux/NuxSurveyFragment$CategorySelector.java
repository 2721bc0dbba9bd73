/*
 * Builds a function that is applied to each list item to move the single selection onto one
 * category. It returns a changed copy only where an item's selection flag must flip, and null for
 * every other item.
 */
package org.jalmeza.android.ui.nux;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jalmeza.android.api.responses.NuxUserCategory;
import org.jalmeza.android.ui.nux.items.NuxCategoryItem;
import org.jalmeza.android.ui.shared.list.ListItem;

public final class NuxSurveyFragment$CategorySelector extends Lambda implements Function1 {
    public final NuxUserCategory $category;

    public NuxSurveyFragment$CategorySelector(NuxUserCategory nuxUserCategory) {
        super(1);
        this.$category = nuxUserCategory;
    }

    // Returns an updated copy only for category items whose selection changes, otherwise null
    @Override
    public Object invoke(Object o) {
        ListItem item = (ListItem) o;
        if (!(item instanceof NuxCategoryItem)) {
            return null;
        }
        NuxCategoryItem categoryItem = (NuxCategoryItem) item;
        // The item is selected only when its id matches the tapped category; for example, with
        // tapped id 3, an unselected item with id 3 becomes selected, a selected item with id 5
        // becomes unselected, and all other items return null.
        boolean z = this.$category.getId() == categoryItem.category.getId();
        if (categoryItem.isSelected == z) {
            return null;
        }
        return categoryItem.copy(categoryItem.key, categoryItem.category, z);
    }
}
