/*
 * A card that invites the user to go on with a recently used course. The constructor inflates the
 * layout into this view and looks up its parts. setCourse fills the image, color, name and
 * remaining-problem count, and makes the card open the course's target quiz.
 */
package org.jalmeza.android.potw;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import org.jalmeza.android.R;
import org.jalmeza.android.ResourceService;
import org.jalmeza.android.practice.QuizActivity;
import org.jalmeza.android.utils.BrUi;

public final class ContinuePracticingView extends LinearLayout {
    private final CardView courseCard;
    private final TextView courseName;
    private final ImageView courseImage;
    private final TextView problemsLeft;

    public ContinuePracticingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views here, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.potw_continue_practicing, this);
        courseCard = findViewById(R.id.cardCourse);
        courseName = findViewById(R.id.tvCourseName);
        courseImage = findViewById(R.id.imgCourse);
        problemsLeft = findViewById(R.id.tvPotwProblemsLeft);
    }

    void setCourse(@NonNull PotwRequest.Data.RecentCourse course) {
        ResourceService.setImage(courseImage, course.image);
        courseCard.setCardBackgroundColor(course.getColor());
        courseName.setText(course.name);
        Resources res = getResources();
        // The plural form is chosen by numLeftInChapter, and the same count is passed as the
        // format argument. For example, 1 picks the singular form and 4 the plural.
        problemsLeft.setText(BrUi.format(res,
                R.string.potw_problems_left,
                res.getQuantityString(R.plurals.potw_problems_left,
                        course.numLeftInChapter,
                        course.numLeftInChapter
                )
        ));
        //Direct link to next quiz
        courseCard.setOnClickListener(v->
                QuizActivity.start(v.getContext(), course.targetQuizSlug)
        );
    }
}
