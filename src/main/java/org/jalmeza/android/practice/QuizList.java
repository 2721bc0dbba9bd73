/*
 * A vertical list view that renders one chapter's quizzes: a heading chosen by the type attribute,
 * an optional unlock button, and one row per quiz with a status icon and a click handler. Both
 * package-level setData overloads lead into the private one. The first serves concept, challenge
 * and wiki lists with a subtopic and a deep-link slug; the second serves exploration lists with an
 * optional first-run hint. Clicks open the web wiki, the quiz activity or a paywall, depending on
 * type and membership, and report to analytics with an origin path built from the slugs.
 * setFragmentManager is optional and only enables the locked-quiz dialog.
 */
package org.jalmeza.android.practice;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jalmeza.android.R;
import org.jalmeza.android.User;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.analytics.BrMixpanel;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.payment.LockedQuizFragment;
import org.jalmeza.android.payment.PaywallModal;
import org.jalmeza.android.web.WebActivity;

public final class QuizList
        extends LinearLayout {

    private static final String MP_CLICKED_B2_LOCKED_QUIZ = "clicked_b2_skill",
            MP_CLICKED_WIKI = "click_wiki",
            MP_NUX_CLICKED_EXPLORATION_QUIZ = "nux_clicked_exploration_quiz",
            PATH_WIKI = "wiki",
            QUERY_CHAPTER = "chapter",
            QUERY_SUBTOPIC = "subtopic";

    /**
     * Optional; when it is null, locked quizzes without chapter examples go straight to the
     * paywall instead of showing a dialog.
     */
    private FragmentManager fragmentManager;
    /**
     * Fixed at inflation from the layout attribute; it decides the heading, the icons and the
     * click behaviour for every setData call.
     */
    private final Type type;

    public QuizList(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.QuizList, 0, 0);
        try {
            // Index 0 of the QuizList styleable; a missing attribute defaults to CONCEPT, and
            // recycle in finally frees the array even if the lookup throws.
            type = Type.get(ta.getInt(0,
                    Type.CONCEPT.ordinal()));
        } finally {
            ta.recycle();
        }
    }

    void setFragmentManager(@NonNull FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Returns the row whose slug equals quizlink, or null when no slug matches or the list is
     * empty.
     */
    View setData(String subject, String topic, String subtopic, Chapter chapter,
            @Nullable String quizlink, Quiz[] quizzes) {
        return setData(subject, topic, subtopic, null,
                chapter, quizlink, false, quizzes);
    }

    void setData(String subject, String topic,
                 QuizzesRequest.Exploration exploration, Chapter chapter,
                 boolean showNux, Quiz[] quizzes) {
        setData(subject, topic, null, exploration, chapter, null,
                showNux, quizzes);
    }

    private View setData(String subject, String topic, String subtopic,
            QuizzesRequest.Exploration exploration, Chapter chapter,
            @Nullable String quizlink, boolean showNux, Quiz[] quizzes) {
        // showNux is cleared after the first item; clicks still track against the original value
        final boolean trackNux = showNux;
        // A null or empty list hides the whole view and returns before any row is inflated.
        if (quizzes == null || quizzes.length == 0) {
            setVisibility(View.GONE);
            return null;
        }

        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        removeAllViews();
        setVisibility(View.VISIBLE);

        // Exploration lists show the chapter blurb only when it is non-empty, and wiki lists get
        // no heading. CHALLENGE is the only other type that reaches the switch default.
        if (type == Type.EXPLORATION) {
            if (chapter.blurb != null && !chapter.blurb.isEmpty()) {
                TextView headingView = (TextView) inflater.inflate(
                        R.layout.exploration_quizzes_heading, this, false);
                headingView.setText(chapter.blurb);
                addView(headingView);
            }
        } else if (type != Type.WIKI) {
            TextView headingView = (TextView) inflater.inflate(
                    R.layout.quizzes_heading, this, false);
            @DrawableRes final int icon;
            switch (type) {
                case CONCEPT:
                    headingView.setText(R.string.quiz_section_concepts);
                    icon = R.drawable.ic_quiz_concept;
                    break;
                case CHALLENGE:
                default:
                    headingView.setText(R.string.quiz_section_challenges);
                    icon = R.drawable.ic_quiz_challenge;
                    break;
            }
            headingView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            addView(headingView);
        }

        // A chapter with examples gets an unlock button that opens the locked-chapter paywall for
        // that chapter and exploration.
        if (chapter.examples != null && chapter.examples.length != 0) {
            Button unlockButton = (Button) inflater.inflate(
                    R.layout.button_unlock, this, false);
            unlockButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(PaywallModal.getLockedChapterIntent(
                            context, chapter, exploration));
                }
            });
            addView(unlockButton);
        }

        // Membership is read once per setData call, so a change in membership shows in the icons
        // and clicks only after setData runs again.
        final boolean isMember = User.getInstance(context).isMember();
        View quizlinkView = null;

        for (final Quiz quiz : quizzes) {
            TextView quizView = (TextView) inflater.inflate(
                    R.layout.quiz_list_item, this, false);
            quizView.setText(quiz.name);
            @DrawableRes final int icon;
            // Order of priority is wiki, then lock, then progress. A paid quiz that a member has
            // started but not completed shows quiz_started, while the same quiz for a non-member
            // shows the lock.
            if (type == Type.WIKI)
                icon = R.drawable.ic_wiki;
            else if (quiz.paid && !isMember)
                icon = R.drawable.lock;
            else
                icon = quiz.completed ? R.drawable.quiz_completed
                        : quiz.started ? R.drawable.quiz_started
                                       : R.drawable.quiz_unstarted;
            @DrawableRes int nux = showNux ? R.drawable.nux_dot : 0;
            quizView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, nux, 0);
            if (showNux) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, the dot. Its alpha
                // pulses from 255 down to 51, a fifth of full, and back every 600 ms with no end.
                ObjectAnimator a = ObjectAnimator.ofInt(
                        quizView.getCompoundDrawables()[2],
                        "alpha", 255, 51);
                a.setDuration(600);
                a.setRepeatCount(ObjectAnimator.INFINITE);
                a.setRepeatMode(ObjectAnimator.REVERSE);
                a.start();
                showNux = false;
            }
            addView(quizView);
            if (quiz.slug.equals(quizlink))
                quizlinkView = quizView;

            // The analytics origin holds subject, topic, the subtopic when present, and the
            // chapter slug as path segments; exploration lists pass no subtopic, so their origin
            // has three segments.
            final Uri.Builder builder = new Uri.Builder()
                    .appendPath(subject)
                    .appendPath(topic);
            if (subtopic != null)
                builder.appendPath(subtopic);
            builder.appendPath(chapter.slug);
            final String origin = builder.toString();
            if (type == Type.WIKI) {
                quizView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the web wiki page for the quiz with subtopic and chapter as query
                        // parameters, jumping to wikiSection when it is set; analytics gets the
                        // shorter wiki/<slug> path as its target.
                        BrUrlBuilder url = new BrUrlBuilder()
                                .setWeb()
                                .appendPath(PATH_WIKI)
                                .appendPath(quiz.slug)
                                .setQuery(
                                        new Pair<>(QUERY_SUBTOPIC, subtopic),
                                        new Pair<>(QUERY_CHAPTER, chapter.slug));
                        if (quiz.wikiSection != null)
                            url.setFragment(quiz.wikiSection);
                        context.startActivity(
                                WebActivity.getIntent(context, url.toString()));
                        String target = new Uri.Builder()
                                .appendPath(PATH_WIKI)
                                .appendPath(quiz.slug)
                                .toString();
                        BrMixpanel.trackAction(MP_CLICKED_WIKI, origin, target);
                    }
                });
            } else {
                quizView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A locked quiz opens, in this order of preference: the chapter paywall
                        // when the chapter has examples, the locked-quiz dialog when a fragment
                        // manager was given, or else the plain paywall. All three cases record the
                        // blocked-quiz events. commitAllowingStateLoss lets the dialog be added
                        // even after the host has saved its state, where commit would throw.
                        if (quiz.paid && !isMember) {
                            if (chapter.examples != null && chapter.examples.length != 0)
                                context.startActivity(PaywallModal.getLockedChapterIntent(
                                        context, chapter, exploration));
                            else if (fragmentManager != null)
                                fragmentManager.beginTransaction()
                                        .add(LockedQuizFragment.newInstance(
                                                quiz.name, quiz.marketingCopy,
                                                new LockedQuizFragment.LockedQuizListener() {
                                                    // Only the positive button leads to the paywall; the
                                                    // negative button just lets the dialog close.
                                                    @Override
                                                    public void onPositive() {
                                                        context.startActivity(
                                                                PaywallModal.getIntent(context));
                                                    }

                                                    @Override
                                                    public void onNegative() {
                                                    }
                                                }, true),
                                                "LockedQuizDialog")
                                        .commitAllowingStateLoss();
                            else
                                context.startActivity(PaywallModal.getIntent(context));
                            BrMixpanel.trackAction(MP_CLICKED_B2_LOCKED_QUIZ);
                            BrAnalytics.trackBlockedQuiz(
                                    quiz.slug, origin, chapter.slug);
                        } else {
                            context.startActivity(QuizActivity.getIntent(
                                    context, subtopic, chapter.slug, quiz.slug));
                        }

                        BrMixpanel.trackListItem(origin,
                                builder.appendPath(quiz.slug).toString(),
                                quiz.name);
                        // Both the nux event and the nux completion are recorded for whichever row
                        // is clicked in a list built with the hint on, each time it is clicked.
                        if (trackNux) {
                            BrMixpanel.trackNux(MP_NUX_CLICKED_EXPLORATION_QUIZ,
                                    quiz.slug);
                            BrAnalytics.trackNuxComplete(context);
                        }
                    }
                });
            }
        }
        return quizlinkView;
    }


    private enum Type {
        CONCEPT,
        CHALLENGE,
        WIKI,
        EXPLORATION;

        /**
         * Values out of range fall back to CONCEPT: 2 gives WIKI, while -1 or 7 give CONCEPT.
         */
        public static Type get(int i) {
            Type[] types = Type.values();
            return (i < 0 || i >= types.length) ? CONCEPT : types[i];
        }
    }
}
