/*
 * Inflates the paywall footer layout into this LinearLayout and fills it from product data.
 * bindProducts puts up to two products on their buttons through update and then hides the progress
 * bar. showOffer sets the offer label from a single product. Every view lookup goes through
 * findCachedViewById, which keeps found views in viewCache.
 */
package org.jalmeza.android.ui.paywall.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.android.ViewIds;

import common.util.android.ext.ActivityUtils;

import java.util.HashMap;
import java.util.List;

import org.jalmeza.android.R;
import org.jalmeza.android.api.responses.Product;

public final class PaywallFooter extends LinearLayout {
    /**
     * Created on first use by findCachedViewById; maps view ids to views found under this footer.
     */
    public HashMap<Integer, View> viewCache;

    public PaywallFooter(Context context) {
        this(context, null, 0);
    }

    public PaywallFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaywallFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so each instance inflates the footer layout once and
        // attaches it to itself.
        ActivityUtils.inflate(this, R.layout.paywall_footer, true, null, 4);
    }

    /**
     * Shows the product's title on the button and stores the product as the button's tag, where a
     * click listener can read it back with getTag. It then makes the button visible.
     */
    public final void update(Button button, Product product, View.OnClickListener clickListener) {
        Context context = button.getContext();
        button.setText(product.title(context));
        if (clickListener != null) {
            button.setOnClickListener(clickListener);
        }
        button.setOnClickListener(clickListener);
        button.setTag(product);
        button.setVisibility(View.VISIBLE);
    }

    public final void showOffer(Product product) {
        Resources resources = getResources();
        String offer = product.offer(resources);
        TextView offerView = (TextView) findCachedViewById(ViewIds.tvPaywallOffer);
        // A null offer hides the label; any non-null text, even an empty one, shows it.
        offerView.setVisibility(offer != null ? View.VISIBLE : View.GONE);
        offerView.setText(offer);
    }

    public final void bindProducts(List<Product> products, View.OnClickListener onClickListener) {
        // An empty list returns before anything is bound, so the progress bar stays visible.
        if (products.isEmpty()) {
            return;
        }
        update((Button) findCachedViewById(ViewIds.bPaywallProduct0), products.get(0), onClickListener);
        // Only the first product decides the offer background: if it is inactive, the background
        // becomes transparent.
        if (!products.get(0).isActive()) {
            findCachedViewById(ViewIds.llPaywallOffer).setBackgroundColor(Color.TRANSPARENT);
        }
        // Any products after the second are ignored.
        if (products.size() > 1) {
            update((Button) findCachedViewById(ViewIds.bPaywallProduct1), products.get(1), onClickListener);
        }
        findCachedViewById(ViewIds.pbPaywallFooter).setVisibility(View.GONE);
    }

    /**
     * A miss is stored as null, and get returns null for it again, so the next call searches the
     * view hierarchy once more.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
