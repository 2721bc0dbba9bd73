/*
 * Shows a single slide made of a title string, a text resource and an animation resource. The
 * three-argument constructor stores these values through three delegated properties. onViewCreated
 * reads them back to fill two text views and start an animation on the slide's layout. The array
 * indexes in properties must match the delegate each get and set call uses, or the wrong property
 * reference would be passed.
 */
package org.jalmeza.android.ui.nux;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jalmeza.android.R;
import org.jalmeza.android.ui.common.BrFragment;
import org.jalmeza.android.ui.nux.animation.NuxAnimation;

import t.m.j_2;

public final class NuxSlideFragment extends BrFragment {
    /**
     * Index 0 is the title, 1 the text resource id and 2 the animation id; the constructor and
     * onViewCreated both depend on this order.
     */
    public static final KProperty[] properties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(NuxSlideFragment.class), "nuxSlideTitle", "getNuxSlideTitle()Ljava/lang/String;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(NuxSlideFragment.class), "nuxSlideTextId", "getNuxSlideTextId()I")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(NuxSlideFragment.class), "nuxSlideAnimation", "getNuxSlideAnimation()I"))};
    public HashMap _$_findViewCache;
    public final ReadWriteProperty nuxSlideAnimation$delegate;
    public final ReadWriteProperty nuxSlideTextId$delegate;
    public final ReadWriteProperty nuxSlideTitle$delegate;

    /**
     * Builds the three delegates; this must run before any setValue or getValue call, which is why
     * the three-argument constructor calls this() first.
     */
    public NuxSlideFragment() {
        super(R.layout.nux_slide_fragment);
        this.nuxSlideTitle$delegate = j_2.a(this, null, 1);
        this.nuxSlideTextId$delegate = j_2.a(this, null, 1);
        this.nuxSlideAnimation$delegate = j_2.a(this, null, 1);
    }

    @Override
    public void M() {
        super.M();
        // Runs after the base M so that the cached view lookups are dropped once the base work is
        // done.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        // The cache is never assigned in this class, so it may still be null here and is only
        // cleared when it exists.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public NuxSlideFragment(String str, int i, int i2) {
        this();
        this.nuxSlideTitle$delegate.setValue(this, properties[0], str);
        this.nuxSlideTextId$delegate.setValue(this, properties[1], Integer.valueOf(i));
        this.nuxSlideAnimation$delegate.setValue(this, properties[2], Integer.valueOf(i2));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) view.findViewById(R.id.tvNuxSlideTitle);
        // The title is stored as a ready string and goes straight into the text view.
        textView.setText((String) this.nuxSlideTitle$delegate.getValue(this, properties[0]));
        ((TextView) view.findViewById(R.id.tvNuxSlideText)).setText(((Number) this.nuxSlideTextId$delegate.getValue(this, properties[1])).intValue());
        // The text value is passed as an int, so setText treats it as a string resource id rather
        // than literal text.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llNuxSlide);
        // Attach the slide's animation to the layout and start it
        ((NuxAnimation) j_2.a(linearLayout, ((Number) this.nuxSlideAnimation$delegate.getValue(this, properties[2])).intValue(), true, null, 4)).start();
    }
}
