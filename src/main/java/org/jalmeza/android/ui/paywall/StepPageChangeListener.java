/*
 * Reacts to page selection in the paywall pager. It hides the footer on the last page and shows it
 * elsewhere, moves the QuizProgress to the new position and reports the slide through
 * trackStepViewed. It keeps the adapter's page count and calls back into the owning
 * PaywallStepFragment for views and the paywall type.
 */
package org.jalmeza.android.ui.paywall;

import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.main.base.ViewIds;

import org.jalmeza.android.ui.common.views.QuizProgress;

import t.r.b.i;

public final class StepPageChangeListener extends ViewPager2.g {
    /**
     * Total pages, including the final paywall page; the last position is pageCount - 1.
     */
    public final int pageCount;
    public final PaywallStepFragment stepFragment;

    // Called when a page becomes the selected one
    @Override
    public void b(int position) {
        String str;
        boolean isFirst = position == 0;
        boolean isLast = position == this.pageCount - 1;
        PaywallStepFragment paywallStepFragment = this.stepFragment;
        FrameLayout frameLayout = (FrameLayout) paywallStepFragment._$_findCachedViewById(ViewIds.vPaywallFooter);
        i.a(frameLayout, "vPaywallFooter");
        if (isLast) {
            paywallStepFragment.hideFooter(frameLayout);
        } else {
            paywallStepFragment.showFooter(frameLayout);
        }
        ((QuizProgress) this.stepFragment._$_findCachedViewById(ViewIds.quizProgressPaywall)).setContentCompleted(position);
        ((QuizProgress) this.stepFragment._$_findCachedViewById(ViewIds.quizProgressPaywall)).setSelectedPosition(position);
        // Step names: position 0 is always "intro", also when the adapter has no intro page; the
        // last page gets null, and all others get "dynamic_content". With a single page, position
        // 0 is both first and last and is named intro.
        if (isFirst) {
            str = "intro";
        } else {
            str = isLast ? null : "dynamic_content";
        }
        PaywallStepFragment paywallStepFragment2 = this.stepFragment;
        // Reports the 1-based position, so selecting pager position 2 sends step_position 3.
        paywallStepFragment2.trackStepViewed(paywallStepFragment2.getType(), position + 1, str, isFirst, isLast);
    }

    public StepPageChangeListener(int pageCount, PaywallStepFragment paywallStepFragment) {
        super();
        this.pageCount = pageCount;
        this.stepFragment = paywallStepFragment;
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
    }
}
