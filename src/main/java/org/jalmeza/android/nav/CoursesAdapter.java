/*
 * A RecyclerView adapter that shows course categories as full-width headings, each followed by its
 * courses as two-column cards, plus an optional trailing principles row. setData flattens the
 * category arrays into the single items list that every other method reads. updateForNux can then
 * insert a recommended section after the first category. getItemCount adds the principles row past
 * the end of items only when showNux is false; getItemViewType, onBindViewHolder and the span
 * lookup treat any position beyond items as that row.
 */
package org.jalmeza.android.nav;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jalmeza.android.R;
import org.jalmeza.android.ResourceService;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.nux.UserCategory;
import org.jalmeza.android.web.WebActivity;

public final class CoursesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String ANALYTICS_CLICKED_UNRELEASED_COURSE = "clicked_unreleased_exploration";
    private static final String ANALYTICS_NUX_CLICKED_COURSE = "nux_clicked_exploration";

    /**
     * When true, the principles row is left out and clicks on released courses also send a NUX
     * analytics event.
     */
    private final boolean showNux;
    private final PracticeNavFragment.PracticeNavigator navigator;
    /**
     * A flat list in input order: each category heading is followed by its courses.
     */
    private final List<CategoryOrCourse> items = new ArrayList<>();

    CoursesAdapter(boolean showNux, PracticeNavFragment.PracticeNavigator navigator) {
        this.showNux = showNux;
        this.navigator = navigator;
    }

    void setData(ListItem.CourseCategory[] categories) {
        // A null array keeps the current items, but the view is still notified.
        if (categories != null) {
            items.clear();
            for (ListItem.CourseCategory category : categories) {
                items.add(new CategoryOrCourse(category.category));
                for (ListItem.Course course : category.courses) {
                    items.add(new CategoryOrCourse(course));
                }
            }
        }
        notifyDataSetChanged();
    }

    void updateForNux(@NonNull UserCategory userCategory) {
        // Does nothing when there are no recommendations or before any data has been loaded.
        if (userCategory.recommendedCourseSlugs == null
                || userCategory.recommendedCourseSlugs.length == 0 || items.isEmpty()) {
            return;
        }
        // Looks up courses already in the list by slug; if a slug appears twice, the last course
        // wins.
        Map<String, ListItem.Course> courses = new HashMap<>();
        for (CategoryOrCourse item : items) {
            if (item.course != null) {
                courses.put(item.course.slug, item.course);
            }
        }
        // Starting at 1 skips the first heading; the loop then moves past its courses to the next
        // heading or the end. For example, with [A, a1, a2, B, b1] the index stops at 3.
        int index = 1;
        while (index < items.size() && items.get(index).category == null) {
            ++index;
        }
        // Slugs are inserted in reverse at the same index, so they end up in their original order,
        // and unknown slugs are skipped. The suggestedFor heading is then inserted at that index,
        // which places it above them.
        for (int i = userCategory.recommendedCourseSlugs.length - 1; i >= 0; --i) {
            ListItem.Course course = courses.get(userCategory.recommendedCourseSlugs[i]);
            if (course != null) {
                items.add(index, new CategoryOrCourse(course));
            }
        }
        items.add(index, new CategoryOrCourse(userCategory.suggestedFor));
        notifyDataSetChanged();
    }

    void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than PRINCIPLES or CATEGORY gets a course card.
        switch (viewType) {
            case ViewType.PRINCIPLES: {
                View view = inflater.inflate(R.layout.principles_of_learning, parent, false);
                return new PrinciplesHolder(view);
            }
            case ViewType.CATEGORY: {
                View view = inflater.inflate(R.layout.course_category, parent, false);
                return new CategoryHolder(view);
            }
            default: {
                View view = inflater.inflate(R.layout.course_card, parent, false);
                return new CourseHolder(view);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of items belong to the principles row.
        if (position >= items.size()) {
            return ViewType.PRINCIPLES;
        } else {
            return items.get(position).viewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The principles button opens the web principles page in WebActivity.
        if (position >= items.size()) {
            ((PrinciplesHolder) holder).button.setOnClickListener(v -> {
                Context context = v.getContext();
                context.startActivity(WebActivity.getIntent(
                        context, new BrUrlBuilder().setWeb().appendPath("principles").toString()));
            });
            return;
        }
        final CategoryOrCourse category = items.get(position);
        if (category.category != null) {
            ((CategoryHolder) holder).categoryView.setText(category.category);
        } else {
            final CourseHolder h = (CourseHolder) holder;
            h.courseName.setText(category.course.name);
            // An unreleased course shows the coming-soon overlay: "coming soon" with the extra
            // label hidden once notify is set, otherwise "notify me" with the label shown.
            // Released courses keep the overlay INVISIBLE, so its space is still reserved.
            if (category.course.unreleased) {
                if (category.course.notify) {
                    h.notifyMe.setText(R.string.coming_soon);
                    h.comingSoon.setVisibility(View.GONE);
                } else {
                    h.notifyMe.setText(R.string.notify_me);
                    h.comingSoon.setVisibility(View.VISIBLE);
                }
                h.comingSoonContainer.setVisibility(View.VISIBLE);
            } else {
                h.comingSoonContainer.setVisibility(View.INVISIBLE);
            }
            // The card's tag holds the image URL last loaded into this recycled holder, so
            // rebinding the same course skips reloading the image.
            Object lastSetUrl = h.cardView.getTag();
            if (lastSetUrl == null || !lastSetUrl.equals(category.course.image)) {
                ResourceService.setScaledImage(h.courseImage, category.course.image, 2);
                h.cardView.setTag(category.course.image);
            }
            h.cardView.setCardBackgroundColor(category.course.getColor());
            // The first click on an unreleased course sends the notify request and updates both
            // the model and the card, so later binds show "coming soon". Every click on an
            // unreleased course shows the toast and logs the action.
            h.cardView.setOnClickListener(v -> {
                Context context = v.getContext();
                if (category.course.unreleased) {
                    if (!category.course.notify) {
                        UnreleasedNotifyRequest.run("exploration", category.course.slug);
                        category.course.notify = true;
                        h.notifyMe.setText(R.string.coming_soon);
                        h.comingSoon.setVisibility(View.GONE);
                    }
                    Toast.makeText(context, R.string.will_notify, Toast.LENGTH_SHORT).show();
                    BrAnalytics.trackAction(context, ANALYTICS_CLICKED_UNRELEASED_COURSE,
                            null, category.course.slug);
                } else {
                    // A released course goes to the navigator and is logged as a list item, plus a
                    // NUX event when showNux is set.
                    navigator.onCourseClicked(category.course, "courses", category.course.slug);
                    BrAnalytics.trackListItem(context, Nav.TOPICS.slug,
                            "/courses/" + category.course.slug + "/", category.course.name);
                    if (showNux) {
                        BrAnalytics.trackNux(context,
                                ANALYTICS_NUX_CLICKED_COURSE, category.course.slug);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for principles unless showNux is set.
        return items.size() + (showNux ? 0 : 1);
    }

    @NonNull
    GridLayoutManager createLayoutManager(@NonNull Context context) {
        // The grid has two columns: headings and the principles row take the full span, and each
        // course card takes one column.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position >= items.size()) {
                    return gridLayoutManager.getSpanCount();
                }
                if (items.get(position).viewType == ViewType.CATEGORY) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        return gridLayoutManager;
    }

    /**
     * A source-only annotation used just as a namespace for the int view-type constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface ViewType {
        int CATEGORY = 0;
        int COURSE = 1;
        int PRINCIPLES = 2;
    }

    /**
     * The constructor used decides which of course or category is set, leaving the other null, and
     * fixes viewType to match.
     */
    private static final class CategoryOrCourse {
        @Nullable
        private final ListItem.Course course;
        @Nullable
        private final String category;
        private final int viewType;

        CategoryOrCourse(@NonNull ListItem.Course item) {
            course = item;
            category = null;
            viewType = ViewType.COURSE;
        }

        CategoryOrCourse(@NonNull String item) {
            course = null;
            category = item;
            viewType = ViewType.CATEGORY;
        }
    }

    private static final class PrinciplesHolder extends RecyclerView.ViewHolder {
        private final View button;

        PrinciplesHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.bPrinciples);
        }
    }

    private static final class CategoryHolder extends RecyclerView.ViewHolder {
        private final TextView categoryView;

        CategoryHolder(View itemView) {
            super(itemView);
            // The inflated category layout is itself the TextView.
            categoryView = (TextView) itemView;
        }
    }

    private static final class CourseHolder extends RecyclerView.ViewHolder {
        private final CardView cardView;
        private final ImageView courseImage;
        private final TextView courseName;
        private final View comingSoonContainer;
        private final TextView notifyMe;
        private final View comingSoon;

        CourseHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView;
            courseImage = itemView.findViewById(R.id.imgCourse);
            courseName = itemView.findViewById(R.id.tvCourseName);
            comingSoonContainer = itemView.findViewById(R.id.llCourseComingSoon);
            // Both of these views are looked up inside the coming-soon container.
            notifyMe = comingSoonContainer.findViewById(R.id.tvCourseNotifyMe);
            comingSoon = comingSoonContainer.findViewById(R.id.tvCourseComingSoon);
        }
    }
}
