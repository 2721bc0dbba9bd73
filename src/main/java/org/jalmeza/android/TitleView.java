/*
 * Shows a title either as plain text in a TextView or as HTML in a ScaledWebView, inflating each
 * from its ViewStub in the title_view layout only the first time that kind of title is set.
 */
package org.jalmeza.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.jalmeza.android.web.ScaledWebView;

public final class TitleView extends FrameLayout {

    private TextView textTitle;
    private ScaledWebView htmlTitle;

    public TitleView(Context context, AttributeSet as) {
        super(context, as);
        LayoutInflater.from(context).inflate(R.layout.title_view, this);
    }

    public void setTitle(String title, boolean isTitleHtml) {
        if (isTitleHtml) {
            // A ViewStub can be inflated only once, so the inflated view is kept in the field and
            // reused; the other kind, if already inflated, is set to GONE so just one shows.
            if (htmlTitle == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.title_html);
                htmlTitle = (ScaledWebView) stub.inflate();
            }
            htmlTitle.renderHtml(title);
            htmlTitle.setVisibility(View.VISIBLE);
            if (textTitle != null) textTitle.setVisibility(View.GONE);
        } else {
            if (textTitle == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.title_text);
                textTitle = (TextView) stub.inflate();
            }
            textTitle.setText(title);
            textTitle.setVisibility(View.VISIBLE);
            if (htmlTitle != null) htmlTitle.setVisibility(View.GONE);
        }
    }

}
