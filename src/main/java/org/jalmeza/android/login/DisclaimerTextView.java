/*
 * Renders the login disclaimer as one sentence in which the terms-of-use and privacy-policy labels
 * are tappable links. The constructor formats the sentence with both labels and finds where each
 * label sits. It then attaches a private click span to each range, and each span opens the
 * matching site path in the logged-out web screen.
 */
package org.jalmeza.android.login;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import org.jalmeza.android.R;
import org.jalmeza.android.utils.BrUi;
import org.jalmeza.android.web.WebActivity;

public final class DisclaimerTextView extends AppCompatTextView {

    private static final String PATH_TERMS_OF_USE = "/terms-of-use/";
    private static final String PATH_PRIVACY_POLICY = "/privacy_policy/";

    public DisclaimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final String terms = context.getString(R.string.login_terms);
        final String privacy = context.getString(R.string.login_privacy);
        final String template = BrUi.format(context, R.string.login_disclaimer, terms, privacy);
        // indexOf returns the first occurrence, so both labels must appear in the formatted
        // sentence, and a label must not also appear earlier in the text. A missing label gives
        // -1, which setSpan rejects.
        final int termsStart = template.indexOf(terms);
        final int privacyStart = template.indexOf(privacy);
        final SpannableString link = new SpannableString(template);
        link.setSpan(new DisclaimerLinkSpan(context, PATH_TERMS_OF_USE),
                termsStart, termsStart + terms.length(), 0);
        link.setSpan(new DisclaimerLinkSpan(context, PATH_PRIVACY_POLICY),
                privacyStart, privacyStart + privacy.length(), 0);
        setText(link);
        // ClickableSpan only receives taps when the TextView uses a link movement method, so
        // without this the links render but do nothing.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Each instance carries one site path and the context used both to launch the web screen and
     * to resolve the link colour.
     */
    private static final class DisclaimerLinkSpan extends ClickableSpan {

        private final Context context;
        private final String path;

        DisclaimerLinkSpan(@NonNull Context context, @NonNull String path) {
            this.context = context;
            this.path = path;
        }

        @Override
        public void onClick(View widget) {
            context.startActivity(WebActivity.getLoggedOutIntent(context, path));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // ClickableSpan's default drawing colours and underlines text with ds.linkColor, so
            // the colour is set before calling super for it to take effect.
            ds.linkColor = BrUi.getColor(context, R.color.login_disclaimer);
            super.updateDrawState(ds);
        }
    }
}
