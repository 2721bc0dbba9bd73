/*
 * Shows a chapter introduction as a quiz screen. showQuiz works out the next quiz slug and tints
 * the screen from the quiz color. It then wraps the quiz contents between title, intro and outro
 * cards and hands them to the adapter, the progress view and the continue button. At the end,
 * openEndstate sends the user either to the paywall or to the next quiz, then closes this screen.
 */
package org.jalmeza.android.ui.quiz;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.graphics.ColorUtils;

import app.core.android.ViewIds;
import app.core.android.features.quiz.ChapterContent;
import app.core.android.features.quiz.ContinueClickListener;
import app.core.android.features.quiz.Quiz;
import app.core.android.features.quiz.QuizContent;

import common.util.android.ext.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jalmeza.android.R;
import org.jalmeza.android.api.responses.ApiNextQuiz;
import org.jalmeza.android.ui.paywall.PaywallActivity;
import org.jalmeza.android.ui.quiz.views.QuizProgress;

public final class ChapterIntroActivity extends QuizActivity {
    /**
     * Set by showQuiz and read by openEndstate; null when neither the intent nor the quiz names a
     * next quiz.
     */
    public String nextQuizSlug;
    public HashMap<Integer, View> viewCache;
    public final int layoutId;

    public ChapterIntroActivity() {
        layoutId = R.layout.chapter_intro_activity;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void showQuiz(Quiz quiz, List<? extends QuizContent> contents) {
        String slug = null;
        String slugExtra = getIntent().getStringExtra("nextQuizSlug");
        // The intent extra takes precedence over the quiz's own next quiz when both are present.
        if (slugExtra != null) {
            slug = slugExtra;
        } else {
            ApiNextQuiz nextQuiz = quiz.nextQuiz;
            if (nextQuiz != null) {
                slug = nextQuiz.getSlug();
            }
        }
        nextQuizSlug = slug;
        if (nextQuizSlug == null) {
            // A missing next quiz is only logged, so the intro still shows; openEndstate then
            // starts no quiz.
            ActivityUtils.logException(this, new IllegalStateException(quiz.slug + " has no next quiz."));
        }
        // Style
        ViewGroup root = getContentRoot();
        if (root != null) {
            // Darkens the quiz color by blending 35% black into it.
            root.setBackgroundColor(ColorUtils.blendARGB(ActivityUtils.resolveColor(quiz.color, 0, 1), Color.BLACK, 0.35F));
        }
        // Header
        findCachedViewById(ViewIds.quizProgress).setVisibility(View.VISIBLE);
        // Content: title and intro cards first, then the quiz contents, then the outro card
        int size = contents.size() + 3;
        // With 4 quiz contents, size is 7. Index 0 is the title card and 1 the intro card. Indexes
        // 2 to 5 map to contents 0 to 3 through index - 2, and index 6 is the outro card.
        ArrayList<QuizContent> fullContents = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            QuizContent content;
            if (index == 0) {
                content = new ChapterContent.Card(quiz, ChapterContent.Type.TITLE, 0L, null, null, null, null, 0, null, 508);
            } else if (index == 1) {
                content = new ChapterContent.Card(quiz, ChapterContent.Type.INTRO, 0L, null, null, null, null, 0, null, 508);
            } else {
                content = index == size - 1
                        ? new ChapterContent.Card(quiz, ChapterContent.Type.OUTRO, 0L, null, null, null, null, 0, null, 508)
                        : contents.get(index - 2);
            }
            fullContents.add(content);
        }
        // The same fullContents list is passed to the adapter, the progress view and the continue
        // listener.
        getContentAdapter().setContents(quiz, fullContents);
        ((QuizProgress) findCachedViewById(ViewIds.quizProgress)).setQuizContent(fullContents);
        // Footer button
        Button continueButton = (Button) findCachedViewById(ViewIds.bContinue);
        continueButton.setOnClickListener(new ContinueClickListener(this, fullContents));
        continueButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void openEndstate() {
        Quiz quiz = getQuiz();
        ApiNextQuiz nextQuiz;
        // Non-premium users get the paywall instead of the next quiz when it is flagged
        if (quiz != null && (nextQuiz = quiz.nextQuiz) != null && nextQuiz.isAvailable()
                && !ActivityUtils.getUser(this).isPremium()) {
            // This branch reads quiz.nextQuiz directly, not nextQuizSlug, so a slug passed in the
            // intent plays no part here.
            String title = quiz.nextQuiz.getTitle();
            String pageTitle = title == null ? "" : title;
            String chapterUrl = "/practice/" + quiz.slug;
            PaywallActivity.starter.start(this, quiz.nextQuiz.getSubscription());
            ActivityUtils.openUrl(this, pageTitle, chapterUrl, null, 4);
        } else {
            String slug = nextQuizSlug;
            if (slug != null) {
                QuizActivity.Starter.start(QuizActivity.starter, this, null, getCourseSlug(), null, getSource(), slug,
                        getCourseColor(), false, 138);
            }
        }
        // Runs on every path, so this screen closes even when no next quiz is started.
        finish();
    }

    @Override
    public View findCachedViewById(int id) {
        // A null lookup result is stored, but get returns null for it, so the next call searches
        // the view hierarchy again.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
