/*
 * Returns a value on invoke, chosen by kind from one stored source. Kind 0 scans a ListState's
 * visible items for the one crossing the start of the viewport and returns its index or null; any
 * other kind passes the source, as a String, to BrazeGeofenceManager.Companion.e.
 */
package app.course.ui;

import lazy.ListItemInfo;
import lazy.ListState;

import com.braze.managers.BrazeGeofenceManager;

import functions.ClickAction;

import java.util.List;

public final class OffsetIndexSupplier implements ClickAction {
    public final int kind;
    public final Object source;

    public OffsetIndexSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                List<ListItemInfo> visibleItems = ((ListState) this.source).layoutInfo().visibleItemsInfo();
                int size = visibleItems.size();
                ListItemInfo firstVisible = null;
                // First visible item that spans the start of the viewport
                for (int i = 0; i < size; i++) {
                    ListItemInfo itemInfo = visibleItems.get(i);
                    // Offsets are relative to the viewport start: an item at offset -20 with size
                    // 100 ends at 80 and matches, one at -120 with size 100 ends at -20 and is
                    // skipped.
                    if (itemInfo.getOffset() <= 0 && itemInfo.getSize() + itemInfo.getOffset() >= 0) {
                        firstVisible = itemInfo;
                        break;
                    }
                }
                // Null when no item crosses the viewport start, including when nothing is visible.
                return firstVisible != null ? Integer.valueOf(firstVisible.getIndex()) : null;
            }
            default:
                return BrazeGeofenceManager.Companion.e((String) this.source);
        }
    }
}
