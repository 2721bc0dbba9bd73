/*
 * Connects one TouchHandler to an activity's window by handing out TouchListener objects. Each
 * listener forwards dispatched events to the handler, and its bind and unbind calls install or
 * remove that handler as the touch listener of the activity's decor view. The activity is held
 * through the weak reference passed to setActivityRef, so bind and unbind do nothing once the
 * activity has been collected or before a reference is set.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public class TouchInterceptor {
    /**
     * One handler per interceptor, shared by every listener that createListener returns. It both
     * receives dispatched events and is the listener installed on the decor view.
     */
    private final TouchHandler touchHandler;
    /**
     * Null until setActivityRef runs. It is not final, so a later call points existing listeners
     * at the new activity.
     */
    private WeakReference<Activity> activityRef;

    public TouchInterceptor(Context context) {
        touchHandler = new TouchHandler(context);
    }

    public void setActivityRef(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    /**
     * Each call returns a new anonymous listener, but all of them share touchHandler and read
     * activityRef only when bind or unbind runs.
     */
    public TouchListener createListener() {
        return new TouchListener() {
            @Override
            public void dispatch(TouchHandler.Event event) {
                touchHandler.dispatch(event);
            }

            @Override
            public void bind() {
                // Both the reference and its referent are checked; get() returns null once the
                // activity is collected.
                Activity activity = activityRef != null ? activityRef.get() : null;
                if (activity != null) {
                    // Replaces whatever touch listener the decor view had before.
                    activity.getWindow().getDecorView().setOnTouchListener(touchHandler);
                }
            }

            @Override
            public void unbind() {
                Activity activity = activityRef != null ? activityRef.get() : null;
                if (activity != null) {
                    // Removes the decor view's listener outright, even if something else installed
                    // a different one after bind.
                    activity.getWindow().getDecorView().setOnTouchListener(null);
                }
            }
        };
    }
}
