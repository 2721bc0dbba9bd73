/*
 * Horizontal row of recently opened chapters, each shown with an icon and a name. Tapping an item
 * resolves its URL through UrlResolverActivity and logs the action. setData rebuilds the row and
 * toggles the visibility of the caller's header and footer views.
 */
package org.jalmeza.android.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.jalmeza.android.R;
import org.jalmeza.android.ResourceService;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.url.UrlResolverActivity;

public final class RecentChaptersView extends LinearLayout {

    public RecentChaptersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(@NonNull View header, @NonNull View footer, @NonNull ListItem.RecentChapter... items) {
        removeAllViews();
        // With no items, the header and this row are hidden and the footer is left as it is.
        if (items.length == 0) {
            header.setVisibility(GONE);
            setVisibility(GONE);
            return;
        }
        final Context c = getContext();
        final LayoutInflater inflater = LayoutInflater.from(c);
        for (final ListItem.RecentChapter item : items) {
            final View view = inflater.inflate(R.layout.recent_chapter_item, this, false);
            addView(view);
            // Along with the image URL, the topic's entry from TopicsAdapter.TOPIC_ICONS is passed
            // in.
            ResourceService.setImage((ImageView) view.findViewById(R.id.chapterIcon), item.imageUrl,
                    TopicsAdapter.TOPIC_ICONS.get(item.topic));
            ((TextView) view.findViewById(R.id.chapterName)).setText(item.name);
            view.setOnClickListener(view1 -> {
                final Context context = view1.getContext();
                context.startActivity(UrlResolverActivity.resolveUrl(context, item.url));
                BrAnalytics.trackAction(context, ANALYTICS_RECENT, Nav.TOPICS.slug, item.url);
            });
        }
        // Hack to keep 3 recent chapters aligned left
        final LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1F;
        // Empty weighted fillers bring the child count up to three. For example, one chapter gets
        // two fillers, while three or more chapters get none. Every filler shares the same params
        // object.
        for (int i=3-getChildCount(); i>0; i--) {
            addView(new View(c), params);
        }
        setVisibility(VISIBLE);
        header.setVisibility(VISIBLE);
        footer.setVisibility(VISIBLE);
    }

    private static final String ANALYTICS_RECENT = "clicked_recent_item";

}
