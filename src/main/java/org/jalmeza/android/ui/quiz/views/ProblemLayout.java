/*
 * A vertical layout that hides a streak notification view whenever a finger lifts anywhere inside
 * it. The notification is not found by the layout itself; it has to be handed over through
 * setStreakNotif. Touches are only watched on the way through and then passed on to the children
 * as usual.
 */
package org.jalmeza.android.ui.quiz.views;

import a.a.b.a.ViewAnimUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import e.f.b.DefaultConstructorMarker;
import e.f.b.Intrinsics;

public final class ProblemLayout extends LinearLayout {
    /**
     * View hidden on touch release; while null, touches pass through with no effect.
     */
    public View streakNotif;

    public final View getStreakNotif() {
        return this.streakNotif;
    }

    public final void setStreakNotif(View view) {
        this.streakNotif = view;
    }

    public ProblemLayout(Context context) {
        this(context, null, 0, 6, null);
    }

    public ProblemLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Rejects a null context before the superclass constructor runs.
    private static Context requireContext(Context context) {
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        }
        return context;
    }

    public ProblemLayout(Context context, AttributeSet attributeSet, int i) {
        super(requireContext(context), attributeSet, i);
    }

    public ProblemLayout(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    /**
     * A null event throws. On a release, a visible notification is animated out; other actions and
     * a hidden or unset notification change nothing.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean z;
        if (motionEvent != null) {
            if (motionEvent.getAction() == 1) {
                View view = this.streakNotif;
                if (view != null) {
                    z = view.getVisibility() == 0;
                    if (z && this.streakNotif != null) {
                        ViewAnimUtils.setVisibleAnimated(this.streakNotif, false);
                    }
                }
            }
            // The superclass decides interception, so children still receive the touch that
            // dismissed the notification.
            return super.onInterceptTouchEvent(motionEvent);
        }
        Intrinsics.a("ev");
        throw null;
    }
}
