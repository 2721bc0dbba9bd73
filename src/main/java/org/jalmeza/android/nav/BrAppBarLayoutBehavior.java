/*
 * A custom AppBarLayout behavior that changes the consumed flag of nested flings before handing
 * them to the stock behavior. How the app bar reacts to a fling therefore depends on the scroll
 * position of the scrolling child.
 */
package org.jalmeza.android.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;

import com.google.android.material.appbar.AppBarLayout;

// reports an upward fling as consumed while the scrolling child is not at its top
public final class BrAppBarLayoutBehavior extends AppBarLayout.Behavior {

    @SuppressWarnings({"WeakerAccess", "unused"})
    public BrAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout,
                                 @NonNull AppBarLayout child, @NonNull View target,
                                 float velocityX, float velocityY, boolean consumed) {
        // For a ScrollingView target, the incoming consumed flag is ignored. For example,
        // velocityY -300 with offset 120 passes true, while a positive velocity or offset 0 passes
        // false. Any other target keeps the flag it arrived with.
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY,
                target instanceof ScrollingView
                        ? (velocityY < 0
                        && (((ScrollingView) target).computeVerticalScrollOffset() > 0))
                        : consumed);
    }
}
