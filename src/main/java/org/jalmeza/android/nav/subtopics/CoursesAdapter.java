/*
 * Fills a list of course cards from a fixed array that the constructor receives. Each bind sets
 * the card's color, image, name and an "unreleased" badge, and attaches a click listener for the
 * course at that position. A released course is handed to the navigator and tracked as a list item
 * under the topics nav path. An unreleased one shows a "coming soon" toast and is tracked as a
 * separate action.
 */
package org.jalmeza.android.nav.subtopics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.jalmeza.android.R;
import org.jalmeza.android.ResourceService;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.nav.ListItem;
import org.jalmeza.android.nav.Nav;
import org.jalmeza.android.nav.PracticeNavFragment;

final class CoursesAdapter extends RecyclerView.Adapter<CoursesAdapter.CourseHolder> {
    private final ListItem.Course[] courses;
    private final PracticeNavFragment.PracticeNavigator navigator;

    CoursesAdapter(@NonNull ListItem.Course[] courses, @NonNull PracticeNavFragment.PracticeNavigator navigator) {
        this.navigator = navigator;
        this.courses = courses;
        this.notifyDataSetChanged();
    }

    /** {@inheritDoc} */
    @Override
    public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subtopics_courses_list_item, parent, false);
        return new CourseHolder(view);
    }

    /** {@inheritDoc} */
    @Override
    public void onBindViewHolder(CourseHolder holder, int position) {
        final ListItem.Course course = courses[position];
        // The card's children are read by index, so the layout must keep the image first, the
        // title second and the badge third.
        final ImageView imageView = (ImageView) holder.card.getChildAt(0);
        final TextView textView = (TextView) holder.card.getChildAt(1);
        final View badgeView = holder.card.getChildAt(2);

        holder.card.setCardBackgroundColor(course.getColor());
        ResourceService.setScaledImage(imageView, course.image, 2);
        textView.setText(course.name);
        // INVISIBLE keeps the badge's space, so titles line up whether or not a badge shows.
        badgeView.setVisibility(course.unreleased ? View.VISIBLE : View.INVISIBLE);

        // The listener is replaced on every bind, so a recycled card always acts on the course it
        // currently shows.
        holder.card.setOnClickListener(v -> {
            Context context = v.getContext();
            if (course.unreleased) {
                Toast.makeText(context, R.string.coming_soon, Toast.LENGTH_SHORT).show();
                BrAnalytics.trackAction(context, "clicked_unreleased_exploration", null, course.slug);
            } else {
                // The second argument is the fixed subject "courses", which also starts the
                // tracked path, for example "/courses/<slug>/".
                navigator.onCourseClicked(course, "courses", course.slug);
                BrAnalytics.trackListItem(context, Nav.TOPICS.slug, "/courses/" + course.slug + "/",
                        course.name);
            }
        });
    }

    /** {@inheritDoc} */
    @Override
    public int getItemCount() {
        return courses.length;
    }

    static final class CourseHolder extends RecyclerView.ViewHolder {
        private final CardView card;

        CourseHolder(View itemView) {
            super(itemView);
            this.card = itemView.findViewById(R.id.cardCourse);
        }
    }
}
