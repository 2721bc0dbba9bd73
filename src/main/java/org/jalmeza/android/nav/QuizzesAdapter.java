/*
 * RecyclerView adapter that shows a chapter's quizzes as cards. setData copies the chapter's
 * courseQuizzes into the adapter's own list and keeps the course, chapter and URI for the click
 * handlers. Membership is read once, in the constructor. Binding picks one of four card states,
 * and a click routes to the paywall, the chapter-intro activity or the regular quiz activity. A
 * first-use pulse marks the first card until any card is clicked.
 */
package org.jalmeza.android.nav;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jalmeza.android.BrFragment;
import org.jalmeza.android.R;
import org.jalmeza.android.ResourceService;
import org.jalmeza.android.User;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.payment.PaywallActivity;
import org.jalmeza.android.practice.ChapterIntroActivity;
import org.jalmeza.android.practice.QuizActivity;
import org.jalmeza.android.utils.BrUi;

final class QuizzesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Membership is fixed for the life of the adapter. Because the field is final, a changed
     * membership needs a new adapter.
     */
    QuizzesAdapter(@NonNull Context context, @NonNull BrFragment fragment, boolean showNux) {
        this.fragment = fragment;
        final Resources res = context.getResources();
        this.completeColor = BrUi.getColor(res, R.color.quiz_progress_complete);
        this.incompleteColor = BrUi.getColor(res, R.color.quiz_progress_incomplete);
        this.isMember = User.getInstance(context).isMember();
        this.showNux = showNux;
        this.nuxAnimation = AnimationUtils.loadAnimation(context, R.anim.nux_pulse);
    }

    /**
     * This must run before any card is clicked, because the click handlers dereference uri. The
     * course may be null, in which case launches fall back to the colour 0xFFBBBBBB.
     */
    void setData(ListItem.Course course, @NonNull ListItem.Chapter chapter, @NonNull BrUri uri) {
        this.course = course;
        this.chapter = chapter;
        this.uri = uri;
        this.quizzes.clear();
        this.quizzes.addAll(Arrays.asList(chapter.courseQuizzes));
        notifyDataSetChanged();
    }

    @NonNull
    List<ListItem.Quiz> getQuizzes() {
        return this.quizzes;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new QuizHolder(inflater.inflate(R.layout.quiz_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rvholder, int position) {
        final ListItem.Quiz quiz = this.quizzes.get(position);
        final QuizHolder holder = (QuizHolder) rvholder;

        // Quiz image
        final Object tag = holder.cardView.getTag();
        // The card's tag remembers the last image URL loaded into this holder, so rebinding a
        // recycled card to the same quiz skips reloading the image.
        if (tag == null || !tag.equals(quiz.imageUrl)) {
            ResourceService.setScaledImage(holder.imageView, quiz.imageUrl, 2);
            holder.cardView.setTag(quiz.imageUrl);
        }

        // Quiz name
        holder.nameView.setText(quiz.name);

        // Precedence is locked, then completed, then intro, then progress blocks. Each branch sets
        // all four views because the holder may still show another quiz's state.
        if (quiz.paid && !this.isMember) {
            // Lock
            holder.completeView.setVisibility(View.INVISIBLE);
            holder.progressViews.setVisibility(View.GONE);
            holder.lockView.setVisibility(View.VISIBLE);
            holder.cardView.setAlpha(0.5F);
        } else if (quiz.completed) {
            // Complete
            holder.completeView.setVisibility(View.VISIBLE);
            holder.progressViews.setVisibility(View.GONE);
            holder.lockView.setVisibility(View.GONE);
            holder.cardView.setAlpha(1F);
        } else if (quiz.isChapterIntroQuiz) {
            // Intro
            holder.completeView.setVisibility(View.INVISIBLE);
            holder.progressViews.setVisibility(View.GONE);
            holder.lockView.setVisibility(View.GONE);
            holder.cardView.setAlpha(1F);
        } else {
            // Progress blocks
            final Context context = holder.progressViews.getContext();
            holder.progressViews.removeAllViews();
            for (boolean blockCompleted : quiz.contentItemsCompleted) {
                final View v = new View(context);
                v.setBackgroundColor(blockCompleted ? this.completeColor : this.incompleteColor);
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.weight = 1F;
                lp.leftMargin = 1;
                lp.rightMargin = 1;
                holder.progressViews.addView(v, lp);
            }
            holder.completeView.setVisibility(View.INVISIBLE);
            holder.progressViews.setVisibility(View.VISIBLE);
            holder.lockView.setVisibility(View.GONE);
            holder.cardView.setAlpha(1F);
        }

        // Nux animation
        if (this.showNux && position == 0) {
            holder.nuxView.setVisibility(View.VISIBLE);
            holder.nuxView.startAnimation(this.nuxAnimation);
        } else {
            holder.nuxView.setVisibility(View.GONE);
        }

        // Handle click
        holder.cardView.setOnClickListener(cardView -> {
            final Context context = cardView.getContext();
            if (quiz.paid && !this.isMember) {
                // Paid quiz
                if (this.chapter != null && this.chapter.examples != null && this.chapter.examples.length != 0) {
                    PaywallActivity.start(context, this.course, this.chapter);
                } else {
                    PaywallActivity.start(context);
                }
                BrAnalytics.trackBlockedQuiz(context, quiz.slug, this.uri.toString(), this.uri.chapter);
            } else if (quiz.isChapterIntroQuiz) {
                // Intro quiz
                startQuizActivity(context, ChapterIntroActivity.class, quiz);
            } else {
                // Regular quiz
                startQuizActivity(context, QuizActivity.class, quiz);
            }
            // First-use analytics fire only on the first click while showNux is true. Clearing the
            // flag keeps later bindings from showing the dot.
            if (this.showNux) {
                BrAnalytics.trackNux(context, ANALYTICS_NUX_CLICKED_COURSE_QUIZ, quiz.slug);
                BrAnalytics.trackNuxCompleted(context);
            }
            this.showNux = false;
            BrAnalytics.trackListItem(context, this.uri.toString(), this.uri.toString(quiz.slug), quiz.name);
        });
    }

    @Override
    public int getItemCount() {
        return this.quizzes.size();
    }

    /**
     * Launches through the fragment when one is set, and otherwise through the context. The course
     * colour is passed, or grey when there is no course.
     */
    private void startQuizActivity(@NonNull Context context, @NonNull Class<? extends QuizActivity> klass, @NonNull ListItem.Quiz quiz) {
        if (this.fragment != null) {
            QuizActivity.start(this.fragment, klass,
                    this.uri.subtopic,
                    this.uri.chapter,
                    quiz.slug,
                    this.course != null ? this.course.getColor() : 0xFFBBBBBB);
        } else {
            QuizActivity.start(context, klass,
                    this.uri.subtopic,
                    this.uri.chapter,
                    quiz.slug,
                    this.course != null ? this.course.getColor() : 0xFFBBBBBB);
        }
    }

    private ListItem.Chapter chapter;
    private ListItem.Course course;
    private boolean showNux;
    private BrUri uri;

    private final boolean isMember;
    private final BrFragment fragment;
    private final Animation nuxAnimation;
    private final List<ListItem.Quiz> quizzes = new ArrayList<>();

    @ColorInt private final int completeColor;
    @ColorInt private final int incompleteColor;

    private static final String ANALYTICS_NUX_CLICKED_COURSE_QUIZ = "nux_clicked_exploration_quiz";

    /**
     * Caches the card's child views once, so binding never repeats the lookups.
     */
    private static final class QuizHolder extends RecyclerView.ViewHolder {

        QuizHolder(View v) {
            super(v);
            this.cardView = (CardView) v;
            this.imageView = v.findViewById(R.id.imgQuiz);
            this.nameView = v.findViewById(R.id.tvQuizName);
            this.completeView = v.findViewById(R.id.imgQuizComplete);
            this.progressViews = v.findViewById(R.id.quizProgress);
            this.lockView = v.findViewById(R.id.imgQuizLock);
            this.nuxView = v.findViewById(R.id.imgQuizNuxDot);
        }

        private final CardView cardView;
        private final ImageView imageView;
        private final TextView nameView;
        private final ImageView completeView;
        private final LinearLayout progressViews;
        private final ImageView lockView;
        private final ImageView nuxView;

    }

}
