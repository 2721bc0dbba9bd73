/*
 * Records background, foreground and app-launch system events into the local store through DbApi
 * and reads them back. Each recording method checks the enabled flag and builds the event on the
 * caller's thread, then hands only the insert to the executor.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.SystemEvent;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Collecting App System events:
 * - Background
 * - Foreground
 */
public class SystemEventDispatcher {

    private final FeatureFlagProvider appState;
    private final DbApi logStore;
    private final ExecutorService executor;

    public SystemEventDispatcher(
            FeatureFlagProvider appState,
            DbApi logStore,
            ExecutorService executor
    ) {
        this.appState = appState;
        this.logStore = logStore;
        this.executor = executor;
    }

    /**
     * Reads straight from the store on the calling thread, so inserts still queued on the executor
     * are not included yet.
     */
    public List<SystemEvent> getEvents() {
        return logStore.getSystemEvents();
    }

    /**
     * Saves background event
     */
    public void onBackground() {
        if (!appState.isEnabled()) {
            return;
        }
        SystemEvent systemEvent = SystemEvent.buildBackgroundSystemEvent();
        dispatch(systemEvent);
    }

    /**
     * Saves foreground event
     */
    public void onForeground() {
        if (!appState.isEnabled()) {
            return;
        }
        SystemEvent systemEvent = SystemEvent.buildForegroundSystemEvent();
        dispatch(systemEvent);
    }

    public void onIdle() {
        // idle events are not collected
    }

    public void onAppLaunched() {
        if (!appState.isEnabled()) {
            return;
        }
        SystemEvent systemEvent = SystemEvent.buildAppLaunchedSystemEvent();
        dispatch(systemEvent);
    }

    /**
     * The enabled flag is not checked again inside the task, so an event accepted just before
     * collection is turned off is still stored.
     */
    private void dispatch(SystemEvent event) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                logStore.insertSystemEvent(event);
            }
        });
    }
}
