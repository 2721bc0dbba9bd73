/*
 * Fills the layout with one clickable item per recent chapter, each showing an icon and a title
 * and opening the chapter's URL. It pads the row with empty weighted views up to three slots. With
 * no chapters it hides itself and its divider instead.
 */
package org.jalmeza.android.practice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jalmeza.android.BrBitmapManager;
import org.jalmeza.android.R;
import org.jalmeza.android.UrlResolverActivity;
import org.jalmeza.android.analytics.BrMixpanel;
import org.jalmeza.android.main.Nav;

public final class RecentChaptersView extends LinearLayout {
  private static final String ANALYTICS_RECENT = "clicked_recent_item";

	public RecentChaptersView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Safe to call repeatedly, since existing children are removed first.
	 */
	public void setData(@NonNull View recentDivider,
                      @NonNull View topicsDivider,
                      boolean showNux,
                      @NonNull QuizzesRequest.RecentChapter... recentChapters) {
		removeAllViews();

    // Recent divider and this view are hidden. The topics divider is hidden only when showNux is
    // set. Returning here adds no filler views.
    if (recentChapters.length == 0) {
      recentDivider.setVisibility(View.GONE);
      if (showNux)
        topicsDivider.setVisibility(View.GONE);
      setVisibility(View.GONE);
      return;
    }

    final Context context = getContext();
    final LayoutInflater inflater = LayoutInflater.from(context);

    for (final QuizzesRequest.RecentChapter recentChapter : recentChapters) {

			final View view = inflater.inflate(R.layout.recent_chapter_item, this, false);
			addView(view);

			final ImageView icon = (ImageView) view.findViewById(R.id.chapter_icon);
			final BrBitmapManager bitmapManager = BrBitmapManager.getInstance();
			// The icon falls back to a per-topic drawable keyed by the chapter's topic slug.
			final int fallbackResId = TopicsAdapter.TOPIC_ICONS.get(recentChapter.topic);
			bitmapManager.setImage(icon, recentChapter.imageUrl, fallbackResId);

			final TextView title = (TextView) view.findViewById(R.id.chapter_title);
			title.setText(recentChapter.name);

			view.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					// The URL is resolved into an intent and started, then the click is logged
					// with the topics nav slug and the URL.
					context.startActivity(UrlResolverActivity.resolveUrl(context, recentChapter.url));
          BrMixpanel.trackAction(ANALYTICS_RECENT, Nav.TOPICS.slug, recentChapter.url);
				}
			});
		}


    // Fillers take width 0 and weight 1, so the items share space as if three were present. One
    // chapter gets two fillers, and three or more get none.
    final LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
    params.weight = 1;
    for (int i = 3 - getChildCount(); i > 0; i--)
      addView(new View(context), params);

    // All three are shown, restoring the topics divider even if an earlier empty call hid it.
    setVisibility(View.VISIBLE);
    recentDivider.setVisibility(View.VISIBLE);
    topicsDivider.setVisibility(View.VISIBLE);
	}
}
