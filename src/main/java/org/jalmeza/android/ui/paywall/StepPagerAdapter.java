/*
 * Supplies the pages of the paywall pager: an optional intro page, one page per example text and a
 * final PaywallFragment. It reads the examples and colour straight from the PaywallStepFragment's
 * delegates by index, so it depends on that class's property order.
 */
package org.jalmeza.android.ui.paywall;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.jalmeza.android.ui.common.BrFragment;

public final class StepPagerAdapter extends FragmentStateAdapter {
    // 1 when an intro page precedes the examples, else 0
    public final int introPages;
    public final String name;
    public final String imageUrl;
    public final PaywallStepFragment stepFragment;

    @Override
    public int a() {
        PaywallStepFragment fragment = this.stepFragment;
        return ((String[]) fragment.examples$delegate.a(fragment, PaywallStepFragment.$$delegatedProperties[4])).length + this.introPages + 1;
    }

    public StepPagerAdapter(int introPages, String name, String imageUrl, Fragment fragment, PaywallStepFragment paywallStepFragment) {
        super(fragment);
        this.introPages = introPages;
        this.name = name;
        this.imageUrl = imageUrl;
        this.stepFragment = paywallStepFragment;
    }

    @Override
    public Fragment c(int position) {
        BrFragment fragment;
        // The last position is always the paywall page, created with its boolean argument set to
        // false.
        if (position == a() - 1) {
            PaywallFragment paywallFragment = new PaywallFragment();
            fragment = paywallFragment;
            paywallFragment.booleanArg$delegate.a(fragment, PaywallFragment.$$delegatedProperties[0], Boolean.valueOf(false));
        } else {
            // Position 0 becomes the intro only when name and imageUrl are both set, matching how
            // introPages was computed; otherwise it falls through to an example page.
            if (position == 0) {
                String str = this.name;
                if (str != null && this.imageUrl != null) {
                    return new PaywallStepIntroFragment(str, ((Number) this.stepFragment.color$delegate.a(this.stepFragment, PaywallStepFragment.$$delegatedProperties[2])).intValue(), this.imageUrl);
                }
            }
            // The example index is shifted by introPages: with an intro, position 1 shows
            // examples[0]; without one, position 0 does.
            fragment = new PaywallStepExampleFragment(((String[]) this.stepFragment.examples$delegate.a(this.stepFragment, PaywallStepFragment.$$delegatedProperties[4]))[position - this.introPages]);
        }
        return fragment;
    }
}
