/*
 * Shows a title either as rendered HTML or as plain text in one frame. Each form lives in a
 * ViewStub that is inflated the first time that form is needed. The other form, if it was ever
 * inflated, is hidden.
 */
package org.jalmeza.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.jalmeza.android.R;
import org.jalmeza.android.web.EmbeddedWebView;

public final class TitleView extends FrameLayout {

    private EmbeddedWebView htmlTitle;
    private TextView textTitle;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The frame is filled from the layout that holds both stubs.
        LayoutInflater.from(context)
                .inflate(R.layout.title_view,
                        this);
    }

    public void setTitle(String title, boolean html) {
        if (html) {
            if (htmlTitle == null)
                htmlTitle = (EmbeddedWebView) ((ViewStub) findViewById(R.id.stubTitleHtml)).inflate();
            htmlTitle.renderHtml(title);
            htmlTitle.setVisibility(VISIBLE);
            // The text view is null until a plain title has been shown, so it is hidden only if it
            // exists.
            if (textTitle != null)
                textTitle.setVisibility(GONE);
        } else {
            if (textTitle == null)
                textTitle = (TextView) ((ViewStub) findViewById(R.id.stubTitleText)).inflate();
            textTitle.setText(title);
            textTitle.setVisibility(VISIBLE);
            // Likewise, the HTML view is hidden only if an HTML title was shown before.
            if (htmlTitle != null)
                htmlTitle.setVisibility(GONE);
        }
    }
}
