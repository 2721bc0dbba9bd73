/*
 * Relays app foreground and background callbacks from a BackgroundObserver to a
 * SystemEventDispatcher, which records them; register() hooks this object into the observer, and
 * nothing reaches the dispatcher before it is called.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.helpers.BackgroundObserver;

public class AppLifecycleListener implements BackgroundTask {

    private final SystemEventDispatcher systemEvents;
    private final BackgroundObserver observer;

    public AppLifecycleListener(
            SystemEventDispatcher systemEvents,
            BackgroundObserver observer
    ) {
        this.systemEvents = systemEvents;
        this.observer = observer;
    }

    @Override
    public void onForeground() {
        systemEvents.onForeground();
    }

    @Override
    public void onBackground() {
        systemEvents.onBackground();
    }

    public void register() {
        observer.setListener(this);
        observer.register();
    }
}
