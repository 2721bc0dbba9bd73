package org.jalmeza.android.nav.subtopics;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jalmeza.android.R;
import org.jalmeza.android.ResourceService;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.nav.ListItem;
import org.jalmeza.android.nav.ListItem.Course;
import org.jalmeza.android.nav.ListItem.Subtopic;
import org.jalmeza.android.utils.BrUi;

/**
 * Lists subtopics, optionally preceded at position 0 by a row of courses. That row exists only
 * while courses is non-null.
 */
final class SubtopicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MARGIN = 10;
    private static final int SIZE = 80;

    @IntDef({ViewType.COURSES_VIEW, ViewType.SUBTOPIC_VIEW})
    @Retention(RetentionPolicy.SOURCE)
    private @interface ViewType {
        int COURSES_VIEW = 0;
        int SUBTOPIC_VIEW = 1;
    }

    /** Reference to parent. */
    private final SubtopicsFragment parent;

    private ListItem.Course[] courses;

    /** List of subtopics. */
    private Subtopic[] subtopics = new Subtopic[0];

    /**
     * Construct new adapter to show subtopics.
     *
     * @param parent - Reference to parent fragment.
     */
    SubtopicsAdapter(@NonNull SubtopicsFragment parent) {
        this.parent = parent;
    }


    /**
     * Add data to the adapter's properties.
     *
     * @param subtopics List of subtopics.
     * @param courses   List of explorations.
     */
    void setData(Subtopic[] subtopics, Course[] courses) {
        if (subtopics != null) {
            this.subtopics = subtopics;
        }
        // An empty or null courses array keeps the old value. Once set, the courses row is never
        // removed.
        if (courses != null && courses.length != 0) {
            this.courses = courses;
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @ViewType int viewType) {
        if (viewType == ViewType.SUBTOPIC_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtopic_list_item, parent, false);
            return new SubtopicHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtopics_courses_list, parent, false);
            // The courses array is captured when the holder is created. onBindViewHolder gives the
            // nested list the current courses.
            return new CoursesHolder(view, courses);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Shifts the position past the courses row when it is present. A result of -1 means the
        // courses row, whose nested list gets the current courses.
        int subTopicsViewPos = (courses != null)? position - 1 : position;
        if (subTopicsViewPos >= 0) {
            SubtopicHolder subtopicHolder = (SubtopicHolder) holder;
            Subtopic subtopic = subtopics[subTopicsViewPos];

            int imageCountDesired = (subtopic.imageUrls != null)? subtopic.imageUrls.length : 0;
            // The content layout holds the images followed by one extra non-image child, hence the
            // -1.
            int imageCountActual = subtopicHolder.content.getChildCount() - 1;

            // Image views are rebuilt only when the count differs, so recycled holders with the
            // same count reuse their ImageViews.
            if (imageCountDesired != imageCountActual) {
                subtopicHolder.content.removeViews(0, imageCountActual);
                Context context = subtopicHolder.content.getContext();
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

                // With SIZE 80 and MARGIN 10, 3 images give a 60 dp size and a 10 dp step. One
                // image gives 90 dp, and zero images give 90 dp but create no views.
                int dp_size = SIZE - (imageCountDesired - 1) * MARGIN;
                int px_size = (int) BrUi.dp2px(displayMetrics, dp_size);
                int dp_margin = MARGIN;
                if (imageCountDesired > 1) {
                    dp_margin = (SIZE - dp_size) / (imageCountDesired - 1);
                }
                // The margin is the step minus the full image size, so it is negative and the
                // images overlap into a stack.
                int px_margin = (int) BrUi.dp2px(displayMetrics, dp_margin) - px_size;

                for (int i = 0; i < imageCountDesired; i++) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px_size, px_size);
                    // The top offset grows with i, so each image steps down and across from the
                    // previous one.
                    params.setMargins((i == 0)? 0 : px_margin, i * (px_size + px_margin), 0, 0);
                    subtopicHolder.content.addView(imageView, i, params);
                }
            }

            for (int i = 0; i < imageCountDesired; i++)
                ResourceService.setImage((ImageView) subtopicHolder.content.getChildAt(i),
                        subtopic.imageUrls[i]);

            subtopicHolder.titleView.setText(subtopic.name);
        } else {
            final RecyclerView coursesList = holder.itemView.findViewById(R.id.rvSubtopicsCourses);
            coursesList.setAdapter(new CoursesAdapter(courses, parent.getPracticeNavigator()));
        }
    }

    @Override
    public int getItemCount() {
        // Courses is another item we show in the beginning of recycler view,
        // but it's not a subtopic, so we don't use subtopics.length
        return subtopics.length + (courses != null? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the position shift in onBindViewHolder and onClick.
        return (position != 0 || courses == null)? ViewType.SUBTOPIC_VIEW : ViewType.COURSES_VIEW;
    }

    /** Recycler view for a single subtopic entry. */
    private final class SubtopicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView titleView;
        final LinearLayout content;

        SubtopicHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvSubtopicTitle);
            content = view.findViewById(R.id.llSubtopicContent);
            view.setOnClickListener(this);
        }

        /** Click handler. */
        @Override
        public void onClick(View view) {
            // If courses are added to this recycler view, we need to adjust the position of the
            // subtopic entry
            int adjustedPos = getAdapterPosition() - (courses != null? 1 : 0);
            // Returns early when the click lands on the courses slot, or when the holder is
            // detached and getAdapterPosition gives NO_POSITION (-1).
            if (adjustedPos < 0)
                return;
            final Subtopic subtopic = subtopics[adjustedPos];
            final Uri path = parent.getUri().buildUpon().appendPath(subtopic.slug).build();
            BrAnalytics.trackListItem(view.getContext(), parent.getUri().toString(),
                    path.toString(), subtopic.name);
            parent.getPracticeNavigator().onSubtopicClicked(subtopic.name, parent.getSubject(),
                    parent.getTopic(), subtopic.slug);
        }
    }

    private final class CoursesHolder extends RecyclerView.ViewHolder {
        CoursesHolder(View view, @NonNull Course[] courses) {
            super(view);
            final RecyclerView coursesList = view.findViewById(R.id.rvSubtopicsCourses);
            // The nested list is configured once, when the holder is created. Its adapter is
            // replaced on each bind.
            coursesList.setHasFixedSize(true);
            coursesList.setLayoutManager(new LinearLayoutManager(view.getContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false));
            coursesList.setAdapter(
                    new CoursesAdapter(courses, parent.getPracticeNavigator())
            );
        }
    }
}
