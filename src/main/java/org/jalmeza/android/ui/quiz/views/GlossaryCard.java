/*
 * Shows a glossary entry as HTML in an embedded web view and toggles it off when the same entry is
 * asked for twice. showGlossary tracks the key of the entry on screen in currentKey; hide clears
 * that key and removes the card from layout. onFinishInflate hooks a page-finished listener onto
 * the web view.
 */
package org.jalmeza.android.ui.quiz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.g.a.b.h.a_2;

import e.f.b.DefaultConstructorMarker;
import e.f.b.Intrinsics;

import i.a.a.ViewIds;
import i.a.a.f.i.b.GlossaryPageFinishedListener;

import java.util.HashMap;

import org.jalmeza.android.ui.web.EmbeddedWebView;

public final class GlossaryCard extends a_2 {
    /**
     * Key of the entry loaded last, or null after hide or when the entry was shown without a key.
     */
    public String currentKey;
    public HashMap views;

    /**
     * A null HTML string is ignored and leaves both the key and the card unchanged.
     */
    public final void showGlossary(String str, String str2) {
        if (str2 == null) {
            return;
        }
        // A null key or a key other than the current one loads the new HTML; repeating the current
        // non-null key hides the card instead, so the same call acts as a toggle.
        if (str == null || !Intrinsics.areEqual(this.currentKey, str)) {
            this.currentKey = str;
            EmbeddedWebView.loadHtml$default((EmbeddedWebView) findCachedView(ViewIds.webGlossaryCard), str2, null, null, 6);
            return;
        }
        hide();
    }

    /**
     * Clearing the key means the next showGlossary with the previous key loads it again rather
     * than hiding.
     */
    public final void hide() {
        this.currentKey = null;
        setVisibility(8);
    }

    public GlossaryCard(Context context) {
        this(context, null, 0, 6, null);
    }

    public GlossaryCard(Context context, AttributeSet attributeSet) {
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

    public GlossaryCard(Context context, AttributeSet attributeSet, int i) {
        super(requireContext(context), attributeSet, i);
    }

    public GlossaryCard(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ((EmbeddedWebView) findCachedView(ViewIds.webGlossaryCard)).setOnPageFinished(new GlossaryPageFinishedListener(this));
    }

    /**
     * Caches child views by id; a lookup that finds nothing stores null and is retried on the next
     * call.
     */
    public View findCachedView(int i) {
        if (this.views == null) {
            this.views = new HashMap();
        }
        View view = (View) this.views.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.views.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
