package ui.autoscroll;

import androidx.appcompat.widget.O_2;

/**
 * Implementation of the {@link AutoScroller} specialized for list views.
 */
public final class ListViewAutoScroller extends AutoScroller {

    /**
     * canScroll and run() cast the base class to this type to reach listView.
     */
    public final O_2 listView;

    public ListViewAutoScroller(O_2 listView) {
        super(listView);
        this.listView = listView;
    }
}
