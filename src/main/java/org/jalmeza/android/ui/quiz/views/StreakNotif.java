/*
 * A text notice that shows a level-up message and carries a click listener set up in its
 * constructor. showLevelUp fills the formatted text and makes the view visible; it never hides the
 * view itself.
 */
package org.jalmeza.android.ui.quiz.views;

import android.content.Context;
import android.util.AttributeSet;

import b.b.f.K;

import e.f.b.DefaultConstructorMarker;
import e.f.b.Intrinsics;

import i.a.a.f.i.b.StreakNotifClickListener;

import org.jalmeza.android.R;

public final class StreakNotif extends K {
    /**
     * A null or empty level name is ignored, leaving the text and visibility unchanged; otherwise
     * the name is formatted into the leveled-up string.
     */
    public final void showLevelUp(String str) {
        boolean z = true;
        if (str == null || str.length() == 0) {
            z = false;
        }
        if (z) {
            setText(getResources().getString(R.string.leveled_up, new Object[]{str}));
            setVisibility(0);
        }
    }

    public StreakNotif(Context context) {
        this(context, null, 0, 6, null);
    }

    public StreakNotif(Context context, AttributeSet attributeSet) {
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

    public StreakNotif(Context context, AttributeSet attributeSet, int i) {
        super(requireContext(context), attributeSet, i);
        // The listener is given both this view and the context passed to the constructor.
        setOnClickListener(new StreakNotifClickListener(this, context));
    }

    public StreakNotif(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
