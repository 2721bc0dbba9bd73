/*
 * A Disposable handle that detaches one listener from the shared page entry registered under a
 * key. dispose looks up the entry for the key, removes the listener, and stops watching once the
 * entry's listener collection is empty. If no entry exists for the key, nothing happens.
 */
package app.filewatch;

import handles.Disposable;

import java.util.LinkedHashMap;

import kotlin.Unit;

public final class FileWatchRelease implements Disposable {
    public final String key;
    public final Listener listener;

    public FileWatchRelease(String key, Listener listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        String str = this.key;
        Listener listener2 = this.listener;
        // Holding the shared lock keeps the lookup, the removal and the stop together, so no other
        // code that takes this lock sees a half-updated map.
        synchronized (EndstatePageType.lock) {
            LinkedHashMap linkedHashMap = EndstatePageType.pages;
            EndstatePageType Page = (EndstatePageType) linkedHashMap.get(str);
            if (Page != null) {
                Page.listeners.remove(listener2);
                // The last listener gone stops the observer and drops it from the map
                if (Page.listeners.isEmpty()) {
                    linkedHashMap.remove(str);
                    Page.stopWatching();
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
