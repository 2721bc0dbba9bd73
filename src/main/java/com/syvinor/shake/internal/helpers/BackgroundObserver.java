/*
 * Forwards process-wide foreground and background changes to a single BackgroundTask listener. The
 * observer attaches to ProcessLifecycleOwner only when register is called; ON_START then calls
 * onForeground and ON_STOP calls onBackground, and events arriving while no listener is set are
 * dropped.
 */
package com.syvinor.shake.internal.helpers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.syvinor.shake.internal.BackgroundTask;

public class BackgroundObserver implements LifecycleObserver {

    private final LifecycleOwner lifecycleOwner;
    private BackgroundTask listener;

    public BackgroundObserver() {
        lifecycleOwner = ProcessLifecycleOwner.get();
    }

    public void register() {
        // On adding, the lifecycle brings the observer up to its current state, so an app already
        // started gets onAppStart at once.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppStart() {
        if (listener != null) {
            listener.onForeground();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppStop() {
        if (listener != null) {
            listener.onBackground();
        }
    }

    public void setListener(BackgroundTask listener) {
        this.listener = listener;
    }

}
