/*
 * Banner that links to a quiz from the stats screen. show fills the chapter, quiz and status
 * texts, installs a click listener that opens the URL and logs the click with that URL under
 * StatsFragment's path key, and then makes the banner visible.
 */
package org.jalmeza.android.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.jalmeza.android.R;
import org.jalmeza.android.UrlResolverActivity;
import org.jalmeza.android.analytics.BrMixpanel;

public final class StatsQuizLink extends RelativeLayout {

    private static final String MP_CLICK_QUIZ_LINK = "stats_click_quiz_link";

    public StatsQuizLink(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(final String url, String chapter, String quiz, final String status) {
        ((TextView) findViewById(R.id.stats_quiz_link_chapter)).setText(chapter);
        ((TextView) findViewById(R.id.stats_quiz_link_quiz)).setText(quiz);
        ((TextView) findViewById(R.id.stats_quiz_link_status)).setText(status);
        // Each call replaces the previous listener, so a click always opens the URL passed most
        // recently.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Context ctx = view.getContext();
                ctx.startActivity(UrlResolverActivity.resolveUrl(ctx, url));
                BrMixpanel.trackAction(MP_CLICK_QUIZ_LINK, new Pair<String, Object>(StatsFragment.ANALYTICS_DATA_PATH, url));
            }
        });
        setVisibility(View.VISIBLE);
    }

}
