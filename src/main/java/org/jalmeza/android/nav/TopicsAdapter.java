/*
 * Shows a list whose first row is a strip of recent chapters and whose other rows are the
 * published topics. setData stores the raw topics and chapters, then runs the shared Filter. The
 * Filter copies the published topics on a worker thread and, in publishResults, replaces topics
 * and refreshes the list. Binding and clicks map adapter position p to topics[p - 1]. Each topic
 * row gets an icon looked up by slug in TOPIC_ICONS, and a click records analytics and passes the
 * topic name, subject slug and slug to the navigator.
 */
package org.jalmeza.android.nav;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jalmeza.android.R;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.nav.ListItem.RecentChapter;
import org.jalmeza.android.nav.ListItem.Topic;
import org.jalmeza.android.nav.PracticeNavFragment.PracticeNavigator;

/**
 * Row 0 is always the recents row, so the item count and every topic index are offset by one.
 */
public final class TopicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /** Icons for topic list. */
    public static final Map<String, Integer> TOPIC_ICONS = new HashMap<String, Integer>() {
        /** {@inheritDoc} */
        @DrawableRes
        @NonNull
        @Override
        public Integer get(Object key) {
            // Keys with no entry fall back to the calculus drawable, so get never returns null.
            // For example, "chemistry" gives topic_chemistry, while "biology", which is not put
            // below, gives topic_calculus.
            final Integer icon = super.get(key);
            return (icon != null)? icon : R.drawable.topic_calculus;
        }
    };

    /**
     * These two values are the only ones getItemViewType returns, and onCreateViewHolder switches
     * on them.
     */
    @IntDef({ViewType.RECENTS_VIEW, ViewType.TOPIC_VIEW})
    @Retention(RetentionPolicy.SOURCE)
    private @interface ViewType {
        int RECENTS_VIEW = 0;
        int TOPIC_VIEW = 1;
    }

    static {
        // Keys are matched against Topic.slug by exact string, so a slug that differs in case or
        // spelling gets the fallback icon.
        TOPIC_ICONS.put("basic-mathematics", R.drawable.topic_basic_math);
        TOPIC_ICONS.put("algebra", R.drawable.topic_algebra);
        TOPIC_ICONS.put("geometry", R.drawable.topic_geometry);
        TOPIC_ICONS.put("calculus", R.drawable.topic_calculus);
        TOPIC_ICONS.put("number-theory", R.drawable.topic_number_theory);
        TOPIC_ICONS.put("discrete-mathematics", R.drawable.topic_combinatorics);
        TOPIC_ICONS.put("mechanics", R.drawable.topic_mechanics);
        TOPIC_ICONS.put("electricity-and-magnetism", R.drawable.topic_electricity_magnetism);
        TOPIC_ICONS.put("computer-science", R.drawable.topic_cs);
        TOPIC_ICONS.put("quantitative-finance", R.drawable.topic_finance);
        TOPIC_ICONS.put("logic", R.drawable.topic_logic);
        TOPIC_ICONS.put("chemistry", R.drawable.topic_chemistry);
        TOPIC_ICONS.put("sat-math", R.drawable.topic_sat);
        TOPIC_ICONS.put("jee-math", R.drawable.topic_jee);
    }

    /**
     * List of topics.
     *
     * After {@link #getFilter() filtering} this holds only the published topics.
     */
    private Topic[] topics = new Topic[0];

    /** Topics passed to {@link #setData}, before filtering. */
    private volatile Topic[] allTopics = new Topic[0];

    /** Single filter instance, so that filter requests are handled in order. */
    private Filter filter;

    /**
     * Handed to the recents row on every bind of position 0. A null argument to setData keeps the
     * previous array.
     */
    private RecentChapter[] chapters = new RecentChapter[0];
    /**
     * May be null. Clicks still record analytics but skip navigation in that case.
     */
    private final PracticeNavigator navigator;

    TopicsAdapter(PracticeNavigator navigator) {
        this.navigator = navigator;
    }

    /**
     * Either argument may be null, which keeps the stored value, so a caller can update only one
     * of the two. New topics are not shown until the filter publishes.
     */
    void setData(Topic[] topics, RecentChapter[] chapters) {
        if (topics != null) {
            this.allTopics = topics;
        }
        if (chapters != null) {
            this.chapters = chapters;
        }
        // Filtering replaces topics with the published subset of the topics last passed in.
        getFilter().filter(null);
        // notifyDataSetChanged() is called in publishResults()
    }

    /**
     * The first notify shrinks the list at once to the single recents row. The filter then
     * publishes an empty result from the emptied allTopics and notifies again.
     */
    public void clear() {
        this.topics = new Topic[0];
        this.allTopics = new Topic[0];
        this.chapters = new RecentChapter[0];
        this.notifyDataSetChanged();
        getFilter().filter(null);
    }

    /** Get the topic at a given position. */
    @NonNull
    private Topic getTopic(int position) {
        // Position 1 maps to topics[0]. Position 0 would give index -1 and throw, so only topic
        // rows may call this.
        return topics[position - 1];
    }

    /** {@inheritDoc} */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @ViewType int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than RECENTS_VIEW gets a topic row.
        switch (viewType) {
            case ViewType.RECENTS_VIEW:
                return new RecentHolder(inflater.inflate(R.layout.recent_chapters, parent,
                        false));
            default:
                return new TopicHolder(inflater.inflate(R.layout.topic_list_item, parent, false));
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemViewType returns RECENTS_VIEW for position 0 only, so this cast matches the
        // holder built for it.
        if (position == 0) {
            final RecentHolder recentHolder = (RecentHolder) holder;
            recentHolder.container.setData(recentHolder.recentDivider, recentHolder.topicsDivider,
                    TopicsAdapter.this.chapters);
        } else {
            final Topic topic = getTopic(position);
            // Unboxing cannot meet null here, because the overridden get always returns an icon.
            @DrawableRes final int icon = TOPIC_ICONS.get(topic.slug);
            final TopicHolder topicHolder = (TopicHolder) holder;
            topicHolder.titleView.setText(topic.name);
            // The icon goes on the start side of the title, and the zeros leave the other three
            // sides empty.
            topicHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
    }

    /** {@inheritDoc} */
    @Override
    public int getItemCount() {
        // The first item in a recycler view is a horizontal scrollview that shows the
        // recent chapters, but it's still an item, so we don't use topics.length
        return topics.length + 1 ;
    }

    /** {@inheritDoc} */
    @NonNull
    @Override
    public Filter getFilter() {
        // The same Filter is returned on every call. performFiltering runs on a worker thread and
        // reads the allTopics field as it is at that moment.
        if (filter == null) {
            // Created on the first call and reused afterwards, so setData and clear share one
            // queue of filter requests.
            filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // The query is ignored. The only test is the published flag, and the order of
                // allTopics is kept.
                final List<Topic> displayTopics = new LinkedList<>();
                for (Topic topic : allTopics) {
                    if (topic.published) {
                        displayTopics.add(topic);
                    }
                }

                final FilterResults results = new FilterResults();
                results.values = displayTopics;
                results.count = displayTopics.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence query, FilterResults results) {
                // publishResults runs on the main thread. With no values, the current topics and
                // the display stay as they were.
                if (results == null || results.values == null) { return; }
                //noinspection unchecked
                topics = new Topic[results.count];
                ((List<Topic>) results.values).toArray(topics);
                // The whole list is refreshed, including the recents row at position 0.
                TopicsAdapter.this.notifyDataSetChanged();
            }
        };
        }
        return filter;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ViewType.RECENTS_VIEW;
        } else {
            return ViewType.TOPIC_VIEW;
        }
    }

    /** Recycler view holder for a topic in {@link TopicsAdapter}. */
    private final class TopicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /** Topic name. */
        final TextView titleView;

        /** Create a new holder for a topic list item. */
        TopicHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvTopicTitle);
            // The whole row view is clickable, not only the title.
            view.setOnClickListener(this);
        }

        /** {@inheritDoc} */
        @Override
        public void onClick(View v) {
            // If the holder is no longer bound, getAdapterPosition returns NO_POSITION (-1), and
            // the click is ignored.
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // A bound topic row has a position of at least 1, which getTopic shifts down by one.
            final Topic topic = getTopic(position);
            // For subjectSlug "math" and slug "algebra" the path is "/math/algebra/".
            final String path = "/" + topic.subjectSlug + "/" + topic.slug + "/";
            BrAnalytics.trackListItem(v.getContext(), Nav.TOPICS.slug, path, topic.name);
            if (navigator != null) {
                navigator.onTopicClicked(topic.name, topic.subjectSlug, topic.slug);
            }
        }
    }

    /**
     * Static, so it keeps no reference to the adapter. It only holds the views that
     * onBindViewHolder passes to RecentChaptersView.setData.
     */
    private static final class RecentHolder extends RecyclerView.ViewHolder {
        private final RecentChaptersView container;

        private final View recentDivider;
        private final View topicsDivider;

        RecentHolder(View view) {
            super(view);
            container = view.findViewById(R.id.recentChapters);
            recentDivider = view.findViewById(R.id.divRecent);
            topicsDivider = view.findViewById(R.id.divTopics);
        }
    }
}
