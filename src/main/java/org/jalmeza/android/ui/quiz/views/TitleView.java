/*
 * Inflates a layout into this frame and shows a title either in an embedded web view or in a plain
 * text view, never both at once. Child views are looked up by id through a lazily created map, so
 * repeated setTitle calls reuse earlier lookups.
 */
package org.jalmeza.android.ui.quiz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.ViewIds;

import e.f.b.f_2;
import e.f.b.i_2;

import java.util.HashMap;

import org.jalmeza.android.R;
import org.jalmeza.android.ui.web.EmbeddedWebView;

public final class TitleView extends FrameLayout {
    /**
     * Maps view ids to the child views found by findCachedView, and stays null until the first
     * lookup; a null result from findViewById is stored too, so a missing id is searched again on
     * every call.
     */
    public HashMap viewCache;
    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context == null) {
            i_2.a("context");
            throw null;
        }
        // The inflated layout becomes this frame's children, and findCachedView searches those
        // children.
        LayoutInflater.from(context).inflate(R.layout.title_view, this);
    }
    public final void setTitle(String title, boolean useWebView) {
        EmbeddedWebView webTitle = (EmbeddedWebView) findCachedView(ViewIds.webTitle);
        i_2.a(webTitle, "webTitle");
        // 0 and 8 are View.VISIBLE and View.GONE, so the web view shows only when useWebView is
        // true; the text view gets the opposite value, which keeps exactly one of the two visible.
        webTitle.setVisibility(useWebView ? 0 : 8);
        TextView tvTitle = (TextView) findCachedView(ViewIds.tvTitle);
        i_2.a(tvTitle, "tvTitle");
        tvTitle.setVisibility(!useWebView ? 0 : 8);
        if (useWebView) {
            EmbeddedWebView.loadContentDefault((EmbeddedWebView) findCachedView(ViewIds.webTitle), title, null, null, 6);
        } else {
            TextView tvTitle2 = (TextView) findCachedView(ViewIds.tvTitle);
            i_2.a(tvTitle2, "tvTitle");
            tvTitle2.setText(title);
        }
    }
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View childView = (View) this.viewCache.get(id);
        if (childView == null) {
            childView = findViewById(id);
            this.viewCache.put(id, childView);
        }
        return childView;
    }
    // Bits of the mask select the default for each omitted argument.
    public TitleView(Context context, AttributeSet attrSet, int defStyleAttr, int mask, f_2 marker) {
        // Example: the two-argument constructor passes mask 4, so bit 4 forces defStyleAttr to 0
        // and attrs is kept; the one-argument constructor passes 6, which also replaces attrs with
        // null.
        this(context, (mask & 2) != 0 ? null : attrSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
    public TitleView(Context context) {
        this(context, null, 0, 6, null);
    }
}
