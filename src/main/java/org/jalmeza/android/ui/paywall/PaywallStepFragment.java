/*
 * Hosts a paged paywall flow. The constructor stores the paywall type, course name, colour, image
 * URL and example texts in delegate fields. onViewCreated then builds a StepPagerAdapter over
 * those values, makes the Continue button advance one page, sizes the QuizProgress to the page
 * count and hands the pager a StepPageChangeListener. The adapter and listener call back into this
 * fragment to read the colour, examples and type, to hide or show the footer and to report slide
 * views through trackStepViewed. Views are looked up through a per-instance cache that
 * clearCachedViews empties.
 */
package org.jalmeza.android.ui.paywall;

import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import app.main.base.ViewIds;

import java.util.HashMap;
import java.util.List;

import org.jalmeza.android.R;
import org.jalmeza.android.api.responses.ApiPaywallExample;
import org.jalmeza.android.ui.common.BrFragment;
import org.jalmeza.android.ui.common.views.QuizProgress;

import t.f;
import t.m.j_2;
import t.r.b.i;
import t.r.b.l_2;
import t.r.b.x;
import t.s.b;
import t.u.h;

public final class PaywallStepFragment extends BrFragment {
    /**
     * Holds the five property descriptors in a fixed order (0 type, 1 name, 2 color, 3 imageUrl, 4
     * examples); StepPagerAdapter reads indexes 2 and 4 directly, so the order must not change.
     */
    public static final h[] $$delegatedProperties;
    public static final Companion Companion;
    public final b type$delegate = j_2.a(this, null, 1);
    public final b name$delegate = j_2.a(this, null, 1);
    public final b color$delegate = j_2.a(this, null, 1);
    public final b imageUrl$delegate = j_2.a(this, null, 1);
    public final b examples$delegate = j_2.a(this, null, 1);
    /**
     * Maps view ids to looked-up views; it is created on the first lookup and emptied by
     * clearCachedViews.
     */
    public HashMap viewCache;

    static {
        h[] properties = new h[5];
        l_2 typeProperty = new l_2(x.a(PaywallStepFragment.class), "type", "getType()Ljava/lang/String;");
        x.a.a(typeProperty);
        properties[0] = typeProperty;
        l_2 nameProperty = new l_2(x.a(PaywallStepFragment.class), "name", "getName()Ljava/lang/String;");
        x.a.a(nameProperty);
        properties[1] = nameProperty;
        l_2 colorProperty = new l_2(x.a(PaywallStepFragment.class), "color", "getColor()I");
        x.a.a(colorProperty);
        properties[2] = colorProperty;
        l_2 imageUrlProperty = new l_2(x.a(PaywallStepFragment.class), "imageUrl", "getImageUrl()Ljava/lang/String;");
        x.a.a(imageUrlProperty);
        properties[3] = imageUrlProperty;
        l_2 examplesProperty = new l_2(x.a(PaywallStepFragment.class), "examples", "getExamples()[Ljava/lang/String;");
        x.a.a(examplesProperty);
        properties[4] = examplesProperty;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    /**
     * type and examples must be non-null or construction ends with an exception; name, color and
     * imageUrl may be null.
     */
    public PaywallStepFragment(String type, String name, String color, String imageUrl, List<ApiPaywallExample> examples) {
        super(R.layout.paywall_step_fragment);
        if (type == null) {
            i.a("type");
            throw null;
        }
        if (examples == null) {
            i.a("examples");
            throw null;
        }
        h[] properties = $$delegatedProperties;
        type$delegate.a(this, properties[0], type);
        name$delegate.a(this, $$delegatedProperties[1], name);
        // The colour string is converted with j_2.b and stored as an Integer, which
        // StepPagerAdapter reads back as a Number.
        color$delegate.a(this, $$delegatedProperties[2], Integer.valueOf(j_2.b(color, 0, 1)));
        imageUrl$delegate.a(this, $$delegatedProperties[3], imageUrl);
        // Only each example's text is kept, as an array in list order; an empty list gives an
        // empty array, leaving at most the intro page and the final paywall page.
        int size = examples.size();
        String[] exampleTexts = new String[size];
        for (int index = 0; index < size; index++) {
            exampleTexts[index] = examples.get(index).getExample();
        }
        examples$delegate.a(this, $$delegatedProperties[4], exampleTexts);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            i.a("view");
            throw null;
        }
        super.onViewCreated(view, bundle);
        QuizProgress quizProgress = (QuizProgress) _$_findCachedViewById(ViewIds.quizProgressPaywall);
        i.a(quizProgress, "quizProgressPaywall");
        quizProgress.setVisibility(0);
        // Reports the opening slide as position 1, named intro, first and not last, using the
        // stored type.
        trackStepViewed((String) type$delegate.a(this, $$delegatedProperties[0]), 1, "intro", true, false);
        String courseName = (String) name$delegate.a(this, $$delegatedProperties[1]);
        String imageUrl = (String) imageUrl$delegate.a(this, $$delegatedProperties[3]);
        // The intro page is only shown when both the name and the image are known
        int introPages = courseName != null && imageUrl != null ? 1 : 0;
        // Passes this fragment both as the adapter's host and as the source of colour and
        // examples.
        StepPagerAdapter stepPagerAdapter = new StepPagerAdapter(introPages, courseName, imageUrl, this, this);
        ViewPager2 viewPager2 = (ViewPager2) _$_findCachedViewById(ViewIds.vpPaywall);
        i.a(viewPager2, "vpPaywall");
        viewPager2.setAdapter(stepPagerAdapter);
        ViewPager2 viewPager22 = (ViewPager2) _$_findCachedViewById(ViewIds.vpPaywall);
        i.a(viewPager22, "vpPaywall");
        // Keeps one page on each side of the current page alive.
        viewPager22.setOffscreenPageLimit(1);
        Button button = (Button) _$_findCachedViewById(ViewIds.bContinue);
        // The button lookup is null-checked, so a layout without bContinue has no advance button;
        // a click moves one page forward from the current item.
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    ViewPager2 viewPager = (ViewPager2) PaywallStepFragment.this._$_findCachedViewById(ViewIds.vpPaywall);
                    i.a(viewPager, "vpPaywall");
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            });
        }
        // Page count is the number of examples plus the intro page (0 or 1) plus the final paywall
        // page; 3 examples with an intro give 5.
        int itemCount = stepPagerAdapter.a();
        QuizProgress quizProgress2 = (QuizProgress) _$_findCachedViewById(ViewIds.quizProgressPaywall);
        if (quizProgress2 != null) {
            // Gives the progress view one false entry per page.
            quizProgress2.setQuizContent(new boolean[itemCount]);
        }
        ViewPager2 viewPager23 = (ViewPager2) _$_findCachedViewById(ViewIds.vpPaywall);
        i.a(viewPager23, "vpPaywall");
        // The listener gets the same count so it can tell which position is the last, paywall
        // page.
        viewPager23.a(new StepPageChangeListener(itemCount, this));
    }

    /**
     * Returns the cached view for id, or on a miss looks it up under L; if L is null, nothing is
     * cached and null is returned. A failed lookup stores null, which the next call treats as a
     * miss and searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = this.L;
            if (view2 != null) {
                View findViewById = view2.findViewById(id);
                this.viewCache.put(Integer.valueOf(id), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Sends a viewed_paywall_slide event with the paywall type, the 1-based step position, the
     * step name and the first/last flags; callers pass position + 1 for zero-based pager
     * positions.
     */
    public final void trackStepViewed(String paywallType, int position, String stepName, boolean isFirst, boolean isLast) {
        f[] properties = new f[5];
        properties[0] = new f<>("paywall_type", paywallType);
        properties[1] = new f<>("step_position", Integer.valueOf(position));
        properties[2] = new f<>("step_name", stepName);
        properties[3] = new f<>("is_first_step", Boolean.valueOf(isFirst));
        properties[4] = new f<>("is_last_step", Boolean.valueOf(isLast));
        j_2.a(this, "viewed_paywall_slide", j_2.a(properties));
    }

    /**
     * Only sets the layout; no arguments are stored in the delegates.
     */
    public PaywallStepFragment() {
        super(R.layout.paywall_step_fragment);
    }

    @Override
    public void M() {
        super.M();
        // Empties the view cache after the superclass M, so views cached before M are not returned
        // by later lookups.
        clearCachedViews();
    }

    @Override
    public void clearCachedViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Only animates a visible footer (visibility 0): it slides down by its own height and becomes
     * GONE when the animation ends; any other footer gives null and is left alone.
     */
    public final ViewPropertyAnimator hideFooter(View view) {
        return view.getVisibility() == 0
                ? view.animate().translationY((float) view.getHeight()).withEndAction(new HideViewRunnable(view)) : null;
    }

    /**
     * Only animates a footer that is not visible: it is set VISIBLE as the animation starts and
     * slides back to translation 0; a visible footer gives null.
     */
    public final ViewPropertyAnimator showFooter(View view) {
        return view.getVisibility() == 0 ? null
                : view.animate().translationY(0.0f).withStartAction(new ShowViewRunnable(view));
    }

    /**
     * Reads the paywall type from delegate index 0; StepPageChangeListener calls it for each
     * tracked slide.
     */
    public final String getType() {
        return (String) type$delegate.a(this, $$delegatedProperties[0]);
    }

    /**
     * The constructor ignores its marker argument; the static block creates the single instance
     * with null.
     */
    public static final class Companion {
        public Companion(t.r.b.f marker) {
        }
    }
}
