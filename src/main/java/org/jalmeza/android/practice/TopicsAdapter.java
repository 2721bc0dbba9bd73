/*
 * Feeds the practice screen's scrolling list: rows of up to three exploration cards, then one
 * recent-chapters row, then one row per published topic. Callers push arrays in through setData or
 * empty them with clear. Topics go first into allTopics and reach the displayed topics array only
 * when the Filter publishes its result. getItemViewType, onCreateViewHolder, onBindViewHolder and
 * getTopic all derive a row's kind from the same explorationRows arithmetic, so they must stay in
 * step. Card and topic clicks are passed to the navigator and logged through BrMixpanel.
 */
package org.jalmeza.android.practice;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jalmeza.android.BrBitmapManager;
import org.jalmeza.android.R;
import org.jalmeza.android.analytics.BrMixpanel;
import org.jalmeza.android.main.Nav;

final class TopicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {

    /**
     * Card background used when an exploration has no color string of its own.
     */
    @ColorInt
    static final int FALLBACK_COLOR = 0xFFDDDDDD;

    /**
     * Event name sent through BrMixpanel.trackNux when an exploration card is clicked while
     * showNux is true.
     */
    private static final String MP_NUX_CLICKED_EXPLORATION = "nux_clicked_exploration";

    /**
     * Maps topic slugs to drawable resources. Only get is overridden, so other lookups such as
     * containsKey still see the plain map; get itself never returns null, so the int unboxing in
     * onBindViewHolder cannot meet null.
     */
    static final Map<String, Integer> TOPIC_ICONS = new HashMap<String, Integer>() {
        @Override @DrawableRes @NonNull
        public Integer get(Object key) {
            @DrawableRes int iconRes;
            Integer value = super.get(key);
            if (value != null) {
                iconRes = value;
            } else {
                // An unknown slug, or a null key, gets the calculus icon.
                iconRes = R.drawable.topic_calculus;
            }
            return iconRes;
        }
    };

    static {
        // Keys must match Topic.slug exactly; any topic whose slug is not listed here is drawn
        // with the fallback icon from get.
        TOPIC_ICONS.put("basic-mathematics", R.drawable.topic_basic_math);
        TOPIC_ICONS.put("algebra", R.drawable.topic_algebra);
        TOPIC_ICONS.put("geometry", R.drawable.topic_geometry);
        TOPIC_ICONS.put("calculus", R.drawable.topic_calculus);
        TOPIC_ICONS.put("number-theory", R.drawable.topic_number_theory);
        TOPIC_ICONS.put("combinatorics", R.drawable.topic_combinatorics);
        TOPIC_ICONS.put("mechanics-2", R.drawable.topic_mechanics);
        TOPIC_ICONS.put("electricity-and-magnetism",
                R.drawable.topic_electricity_magnetism);
        TOPIC_ICONS.put("computer-science", R.drawable.topic_cs);
        TOPIC_ICONS.put("quantitative-finance", R.drawable.topic_finance);
        TOPIC_ICONS.put("logic", R.drawable.topic_logic);
        TOPIC_ICONS.put("chemistry", R.drawable.topic_chemistry);
        TOPIC_ICONS.put("sat-math", R.drawable.topic_sat);
        TOPIC_ICONS.put("jee-math", R.drawable.topic_jee);
    }

    /**
     * When true, exploration clicks also send a NUX event, and the flag is passed on to the
     * recent-chapters view.
     */
    private final boolean showNux;
    private final PracticeNavFragment.PracticeNavigator navigator;
    /**
     * Each array starts empty rather than null, so the length arithmetic in explorationRows,
     * getItemCount and onBindViewHolder works before the first setData.
     */
    private QuizzesRequest.Exploration[] explorations = {};
    /**
     * The displayed topics. Only publishResults and clear assign it, and getTopic and getItemCount
     * read it.
     */
    private Topic[] topics = {};
    /** Topics passed to setData, before filtering. */
    private volatile Topic[] allTopics = {};
    /** Single filter instance, so that filter requests are handled in order. */
    private Filter filter;
    /**
     * Handed whole to the recent-chapters row on every bind.
     */
    private QuizzesRequest.RecentChapter[] chapters = {};

    public TopicsAdapter(boolean showNux, PracticeNavFragment.PracticeNavigator navigator){
        this.showNux = showNux;
        this.navigator = navigator;
    }

    /**
     * Replaces only the explorations; topics and chapters keep their values, though the filter
     * still reruns over allTopics.
     */
    void setData(QuizzesRequest.Exploration[] explorations){
        setData(explorations, null, null);
    }

    /**
     * A null argument leaves that field's current value in place, so a partial update does not
     * clear the rest. Display refreshes now and again after the filter publishes.
     */
    void setData(
            QuizzesRequest.Exploration[] explorations,
            Topic[] topics,
            QuizzesRequest.RecentChapter[] chapters
    ) {
        if (explorations != null)
            this.explorations = explorations;
        if (topics != null)
            this.allTopics = topics;
        if (chapters != null)
            this.chapters = chapters;
        notifyDataSetChanged();
        // The query is null because performFiltering ignores it. Filtering runs off the main
        // thread, so topics keeps the old list until publishResults.
        getFilter().filter(null);
    }

    /**
     * Unlike setData, this empties topics directly as well as allTopics, so getItemCount drops to
     * 1 (the chapters row alone) at once instead of waiting for the filter.
     */
    public void clear(){
        this.explorations = new QuizzesRequest.Exploration[0];
        this.topics = new Topic[0];
        this.allTopics = new Topic[0];
        this.chapters = new QuizzesRequest.RecentChapter[0];
        notifyDataSetChanged();
        getFilter().filter(null);
    }

    // Explorations are shown three per row
    private int explorationRows() {
        // Ceiling division: 7 explorations give (7 + 2) / 3 = 3 rows, 6 give 2 rows and 0 give 0
        // rows.
        return (explorations.length + 2) / 3;
    }

    @NonNull
    private Topic getTopic(int position) {
        // The extra minus one skips the recent-chapters row. With 3 exploration rows, position 5
        // maps to topics[5 - 3 - 1] = topics[1]. Only valid for positions after the chapters row.
        return topics[(position - explorationRows() - 1)];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Each exploration type gets its own layout; TOPIC_VIEW, the only other type
        // getItemViewType returns, falls to the default topic row layout.
        switch (viewType) {
            case ViewType.EXPLORATIONS_RIGHT_VIEW:
                holder = new ExplorationHolder(
                        inflater.inflate(R.layout.explorations_right, parent, false)
                );
                break;
            case ViewType.EXPLORATIONS_MIDDLE_VIEW:
                holder = new ExplorationHolder(
                        inflater.inflate(R.layout.explorations_middle, parent, false)
                );
                break;
            case ViewType.EXPLORATIONS_LEFT_VIEW:
                holder = new ExplorationHolder(
                        inflater.inflate(R.layout.explorations_left, parent, false)
                );
                break;
            case ViewType.CHAPTERS_VIEW:
                holder = new RecentHolder(
                        inflater.inflate(R.layout.recent_chapters, parent, false)
                );
                break;
            default:
                holder = new TopicHolder(
                        inflater.inflate(R.layout.topic_list_item, parent, false)
                );
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Positions below explorationRows() are exploration rows, the position equal to it is the
        // chapters row, and every later one is a topic.
        int adjPosition = position - explorationRows();
        if (adjPosition < 0) {
            // Exploration rows cycle through three layouts: odd rows are middle, rows 2, 6, 10
            // (even but not multiples of four) are left, and rows 0, 4, 8 are right. The sequence
            // runs right, middle, left, middle, right.
            if (position % 2 != 0) {
                type = ViewType.EXPLORATIONS_MIDDLE_VIEW;
            } else if (position % 4 != 0) {
                type = ViewType.EXPLORATIONS_LEFT_VIEW;
            } else {
                type = ViewType.EXPLORATIONS_RIGHT_VIEW;
            }
        } else if (adjPosition == 0) {
            type = ViewType.CHAPTERS_VIEW;
        } else {
            type = ViewType.TOPIC_VIEW;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position){
        // Same split as getItemViewType, so each cast below matches the holder that
        // onCreateViewHolder built for this position.
        final int adjPosition = position - explorationRows();
        if (adjPosition < 0) {
            BrBitmapManager bitmapManager = BrBitmapManager.getInstance();
            ExplorationHolder explorationHolder = (ExplorationHolder) viewHolder;
            // Cards past the end of the explorations array are hidden, so the last row may
            // show only one or two cards.
            for (int i = 0; i < 3; i++) {
                // Row r shows explorations 3r to 3r + 2. With 7 explorations, row 2 shows index 6
                // and hides its other two cards.
                if (position * 3 + i < explorations.length) {
                    final CardView card = explorationHolder.cards[i];
                    final QuizzesRequest.Exploration exploration = explorations[position * 3 + i];
                    // Relies on each card layout holding the image as child 0 and the title as
                    // child 1.
                    TextView textView = (TextView) card.getChildAt(1);
                    textView.setText(exploration.name);
                    ImageView imageView = (ImageView) card.getChildAt(0);
                    // Only the first card of left and right rows is switched to FIT_CENTER; other
                    // cards keep the scale type their layout gives them.
                    if (i == 0 && getItemViewType(position) != ViewType.EXPLORATIONS_MIDDLE_VIEW) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    // The tag records which image URL the card last loaded, so rebinding the same
                    // exploration, as after notifyDataSetChanged, does not request the bitmap
                    // again.
                    Object tag = card.getTag();
                    if (tag == null || !tag.equals(exploration.image)) {
                        bitmapManager.setImage(imageView, exploration.image, 0);
                        card.setTag(exploration.image);
                    }
                    @ColorInt final int color;
                    // Only a null color gets FALLBACK_COLOR; a non-null string goes to
                    // Color.parseColor, which throws IllegalArgumentException if it cannot parse
                    // it.
                    if (exploration.color != null) {
                        color = Color.parseColor(exploration.color);
                    } else {
                        color = FALLBACK_COLOR;
                    }
                    card.setCardBackgroundColor(color);
                    // A fresh listener is attached on every bind and captures this exploration and
                    // its resolved color, so a recycled card opens what it currently shows.
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navigator.onExplorationClicked(
                                    exploration.name,
                                    exploration.image,
                                    exploration.blurb,
                                    color,
                                    "explorations",
                                    exploration.slug
                            );
                            String url = "/explorations/" + exploration.slug + "/";
                            BrMixpanel.trackListItem(Nav.TOPICS.slug, url, exploration.name);
                            if (showNux) {
                                BrMixpanel.trackNux(MP_NUX_CLICKED_EXPLORATION, exploration.slug);
                            }
                        }
                    });
                    // Visibility is set on every bind because a recycled holder may still carry
                    // INVISIBLE cards from a shorter last row. INVISIBLE, unlike GONE, keeps the
                    // empty slot's space.
                    card.setVisibility(View.VISIBLE);
                } else {
                    explorationHolder.cards[i].setVisibility(View.INVISIBLE);
                }
            }
        } else if (adjPosition == 0) {
            RecentHolder recentHolder = (RecentHolder) viewHolder;
            // The chapters view receives both divider views along with the data and the NUX flag.
            recentHolder.container.setData(
                    recentHolder.recentDivider,
                    recentHolder.topicsDivider,
                    showNux,
                    chapters
            );
        } else {
            final Topic topic = getTopic(position);
            TopicHolder topicHolder = (TopicHolder) viewHolder;
            int icon = TOPIC_ICONS.get(topic.slug);
            topicHolder.titleView.setText(topic.name);
            // The icon is placed as the title's left drawable at its intrinsic size.
            topicHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount(){
        // The chapters row is always counted, even with no chapters, so an empty adapter reports
        // one item.
        return explorationRows() + 1 + topics.length;
    }

    @Override
    public Filter getFilter(){
        // Ignores the query text. The same Filter, keeping only published topics, is returned on
        // every call.
        if (filter == null) {
        filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text){
                // Copies the published topics from allTopics in their original order; the query
                // text is never read.
                List<Topic> filtered = new LinkedList<>();
                for (Topic topic : allTopics) {
                    if (topic.published) {
                        filtered.add(topic);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence text, FilterResults results){
                // Topics is replaced only when a result list exists. results.count equals the list
                // size set in performFiltering, so toArray fills the new array exactly.
                if (results != null && results.values != null) {
                    topics = new Topic[results.count];
                    //noinspection unchecked
                    ((List<Topic>)results.values).toArray(topics);
                    notifyDataSetChanged();
                }
            }
        };
        }
        return filter;
    }

    /**
     * Int constants returned by getItemViewType and switched on in onCreateViewHolder; with SOURCE
     * retention the annotation itself is dropped from the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface ViewType {
        int EXPLORATIONS_RIGHT_VIEW = 0;
        int EXPLORATIONS_MIDDLE_VIEW = 1;
        int EXPLORATIONS_LEFT_VIEW = 2;
        int CHAPTERS_VIEW = 3;
        int TOPIC_VIEW = 4;
    }

    /**
     * Looks up the row's three cards once, so binding does not search the view tree each time.
     */
    private static final class ExplorationHolder extends RecyclerView.ViewHolder {
        private final CardView[] cards = new CardView[3];

        public ExplorationHolder(View itemView) {
            super(itemView);
            cards[0] = (CardView) itemView.findViewById(R.id.explorations_0);
            cards[1] = (CardView) itemView.findViewById(R.id.explorations_1);
            cards[2] = (CardView) itemView.findViewById(R.id.explorations_2);
        }
    }

    /**
     * Keeps the chapters view and its two dividers for onBindViewHolder.
     */
    private static final class RecentHolder extends RecyclerView.ViewHolder {
        private final RecentChaptersView container;
        private final View recentDivider;
        private final View topicsDivider;

        public RecentHolder(View itemView) {
            super(itemView);
            container = (RecentChaptersView) itemView.findViewById(R.id.recent_chapters);
            recentDivider = itemView.findViewById(R.id.recent_divider);
            topicsDivider = itemView.findViewById(R.id.topics_divider);
        }
    }

    /**
     * Non-static, so click handling can reach the adapter's getTopic and navigator.
     */
    private final class TopicHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public final TextView titleView;

        public TopicHolder(View topicView) {
            super(topicView);
            titleView = (TextView) topicView.findViewById(R.id.topic_title);
            // The holder listens to clicks on the whole row, so the listener is set once per
            // holder rather than on every bind.
            topicView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while a layout update is pending; the
            // click is then ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            Topic topic = getTopic(position);
            // The analytics URL is the subject slug and the topic slug between slashes.
            String url = "/" + topic.subjectSlug + "/" + topic.slug + "/";
            BrMixpanel.trackListItem(Nav.TOPICS.slug, url, topic.name);
            // The click is logged even when navigator is null; only the navigation is skipped.
            if (navigator != null) {
                navigator.onTopicClicked(topic.name, topic.subjectSlug, topic.slug);
            }
        }
    }
}
