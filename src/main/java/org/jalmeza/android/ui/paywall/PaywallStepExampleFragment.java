/*
 * Shows one example string in an embedded web view. The single-argument constructor stores the
 * string through a delegated property, and onViewCreated passes it to the view's b method. The
 * no-argument constructor leaves the value unset.
 */
package org.jalmeza.android.ui.paywall;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jalmeza.android.R;
import org.jalmeza.android.ui.common.BrFragment;
import org.jalmeza.android.ui.web.EmbeddedWebView;

import t.m.j_2;

public final class PaywallStepExampleFragment extends BrFragment {
    /**
     * Holds the reference for example; index 0 is passed to every get and set on example$delegate.
     */
    public static final KProperty[] properties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaywallStepExampleFragment.class), "example", "getExample()Ljava/lang/String;"))};
    public HashMap _$_findViewCache;
    public final ReadWriteProperty example$delegate = j_2.a(this, null, 1);

    public PaywallStepExampleFragment() {
        super(R.layout.paywall_example);
    }

    @Override
    public void M() {
        super.M();
        // Runs after the base M and drops any cached view lookups.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        // The cache is never assigned in this class, so it is only cleared when it is non-null.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Calls this() first so that the delegate exists before the example is stored.
     */
    public PaywallStepExampleFragment(String str) {
        this();
        this.example$delegate.setValue(this, properties[0], str);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The web view is found in the layout passed in, and the stored example goes straight to b
        // without any null or empty check.
        super.onViewCreated(view, bundle);
        ((EmbeddedWebView) view.findViewById(R.id.webPaywallExample)).b((String) this.example$delegate.getValue(this, properties[0]));
    }
}
