/*
 * Lists wiki entries. A click opens the entry's web page in WebActivity and records a clicked_wiki
 * analytics action. The page URL is the web base plus wiki/<slug>, with the subtopic and chapter
 * of the current BrUri as query parameters and, when present, the wiki section as the fragment.
 */
package org.jalmeza.android.nav;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import org.jalmeza.android.R;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.GetParam;
import org.jalmeza.android.nav.ListItem.Wiki;
import org.jalmeza.android.web.WebActivity;

public final class WikiList extends ContentList<Wiki> {
    private static final String PATH_WIKI = "wiki";
    private static final String QUERY_SUBTOPIC = "subtopic";
    private static final String QUERY_CHAPTER = "chapter";
    private static final String MP_CLICKED_WIKI = "clicked_wiki";

    public WikiList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** {@inheritDoc} */
    @Override
    void onItemClicked(@NonNull Context context, @NonNull BrUri uri, @NonNull Wiki wiki) {
        final BrUrlBuilder urlBuilder = new BrUrlBuilder().setWeb()
                .appendPath(PATH_WIKI)
                .appendPath(wiki.slug)
                .setQuery(new GetParam(QUERY_SUBTOPIC, uri.subtopic),
                        new GetParam(QUERY_CHAPTER, uri.chapter));
        // Without a section the page opens at the top. With one, the URL fragment points at that
        // section.
        if (wiki.wikiSection != null) {
            urlBuilder.setFragment(wiki.wikiSection);
        }
        context.startActivity(WebActivity.getIntent(context, urlBuilder.toString()));
        // Analytics is recorded after the activity is started. It uses the full current URI as the
        // source and only the wiki path and slug, without query or fragment, as the target.
        BrAnalytics.trackAction(context, MP_CLICKED_WIKI, uri.toString(),
                new Uri.Builder().appendPath(PATH_WIKI).appendPath(wiki.slug).toString());
    }

    /** {@inheritDoc} */
    @DrawableRes
    @Override
    int getIcon(@NonNull Wiki wiki) {
        // Every wiki entry gets the same icon.
        return R.drawable.ic_wiki;
    }
}
