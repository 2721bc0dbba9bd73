/*
 * Shows a chapter-intro quiz as a pager of built-in title and intro pages, the quiz's own
 * contents, and an outro page, moved forward only by a Continue button. onContentAvailable builds
 * that page array, hands it to the inherited adapter and progress bar, and records the next quiz's
 * slug. showEndstate later uses that slug to open the following quiz directly instead of a results
 * screen.
 */
package org.jalmeza.android.practice;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import org.jalmeza.android.R;
import org.jalmeza.android.SyncService;
import org.jalmeza.android.analytics.BrAnalytics;

public final class ChapterIntroActivity extends QuizActivity {

    private String nextQuizSlug;
    
    @Override void onContentAvailable(@NonNull final Quiz quiz) {
        if (quiz.nextQuiz == null) {
            BrAnalytics.trackException(new IllegalStateException(
                    quiz.slug + " has no next quiz."));
        }
        // Kept for showEndstate; null when there is no next quiz, which is reported above but not
        // treated as fatal.
        nextQuizSlug = quiz.nextQuiz != null ? quiz.nextQuiz.slug : null;
        findViewById(R.id.rlQuizActivity).setBackgroundColor(ColorUtils.blendARGB(quiz.getCourseColor(),
                Color.BLACK, 0.35f));
        quizProgress.setVisibility(View.VISIBLE);
        // Title and intro pages before the quiz contents, outro page after them
        final Content[] allContents = new Content[quiz.contents.length + 3];
        allContents[0] = new FakeInterstitial(R.layout.chapter_intro_title_fragment, quiz);
        allContents[1] = new FakeInterstitial(R.layout.chapter_intro_intro_fragment, quiz);
        // Quiz contents fill slots 2 to n+1; e.g. with 4 contents the array has 7 slots and the
        // outro lands at index 6.
        System.arraycopy(quiz.contents, 0, allContents, 2, quiz.contents.length);
        allContents[allContents.length-1] = new FakeInterstitial(
                R.layout.chapter_intro_outro_fragment, quiz);
        contentAdapter.setData(quiz, allContents);
        quizProgress.setItemCount(allContents.length);
        final Button continueButton = findViewById(R.id.bContinue);
        continueButton.setOnClickListener(v -> {
            final int index = contentPager.getCurrentItem();
            // The cast relies on the current page being an Interstitial, which the
            // FakeInterstitial pages are.
            final Interstitial interstitial = (Interstitial)allContents[index];
            interstitial.continued = true;
            // Only panes that kept the Interstitial default layout are synced and marked
            // completed; the fake title, intro and outro pages just advance.
            if (interstitial.chapterIntroLayout == R.layout.chapter_intro_content_fragment) {
                SyncService.continueInterstitial(this, getQuizSlug(), interstitial.id,
                        interstitial.connectionId);
                onSolvableCompleted(index);
            }
            onNextSolvable();
        });
        continueButton.setVisibility(View.VISIBLE);
    }

    @Override protected void showEndstate() {
        if (nextQuizSlug != null) {
            QuizActivity.start(this, nextQuizSlug);
        }
        // Finishes whether or not a next quiz was launched, so with no next quiz the user simply
        // leaves the chapter intro.
        finish();
    }
    
    @Override @LayoutRes int getLayout() {
        return R.layout.chapter_intro_activity;
    }
}
