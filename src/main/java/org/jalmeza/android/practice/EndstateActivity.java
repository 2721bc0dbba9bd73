/*
 * Shows the end-of-quiz screen and reports the user's choice back through the activity result.
 * start packs the quiz's colors, names, pass or fail state and next-quiz details into intent
 * extras, and onUserLoggedIn reads them back to style the toolbar and chapter badge and to pick
 * the buttons. When a next quiz exists and is not a chapter intro, a ten-second countdown runs and
 * finishes with Result.NEXT unless a click, back press, stop or logout cancels it first.
 * User-driven exits go through finish(int), which cancels the countdown before setting the result.
 */
package org.jalmeza.android.practice;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

import org.jalmeza.android.BrActivity;
import org.jalmeza.android.R;
import org.jalmeza.android.ResourceService;
import org.jalmeza.android.utils.BrUi;
import org.jalmeza.android.utils.RoundedColorDrawable;

public final class EndstateActivity extends BrActivity {

    /**
     * Result codes returned via setResult: RESTART from Try again, NEXT from the next-quiz button
     * or the countdown, BACK from the back-to-chapters button.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Result.BACK, Result.END, Result.NEXT, Result.RESTART})
    public @interface Result {
        int BACK = 103;
        int END = 100;
        int NEXT = 102;
        int RESTART = 101;
    }

    private static final String EXTRA_CHAPTER_COLOR =
            "org.jalmeza.android.Endstate.ChapterColor";
    private static final String EXTRA_CHAPTER_IMAGE =
            "org.jalmeza.android.Endstate.ChapterImage";
    private static final String EXTRA_CHAPTER_NAME =
            "org.jalmeza.android.Endstate.ChapterName";
    private static final String EXTRA_COURSE_COLOR =
            "org.jalmeza.android.Endstate.CourseColor";
    private static final String EXTRA_NEXT_QUIZ_CHAPTER_INTRO =
            "org.jalmeza.android.Endstate.NextQuizChapterIntro";
    private static final String EXTRA_NEXT_QUIZ_NAME =
            "org.jalmeza.android.Endstate.NextQuizName";
    private static final String EXTRA_QUIZ_FAILED =
            "org.jalmeza.android.Endstate.QuizFailed";
    private static final String EXTRA_QUIZ_NAME =
            "org.jalmeza.android.Endstate.QuizName";

    /**
     * A quiz counts as failed only when numWrong exceeds quiz.maxWrong; e.g. maxWrong 2 with 3
     * wrong shows Try again, while exactly 2 passes.
     */
    public static void start(@NonNull final Activity activity, @NonNull final Quiz quiz,
            final int numWrong) {
        final Intent intent = new Intent(activity, EndstateActivity.class)
                .putExtra(EXTRA_COURSE_COLOR, quiz.getCourseColor())
                .putExtra(EXTRA_QUIZ_NAME, quiz.name)
                .putExtra(EXTRA_QUIZ_FAILED, numWrong > quiz.maxWrong);
        // Chapter and next-quiz extras are optional; when absent the screen shows no chapter image
        // and offers no next quiz.
        if (quiz.chapter != null) {
            intent.putExtra(EXTRA_CHAPTER_NAME, quiz.chapter.name)
                    .putExtra(EXTRA_CHAPTER_COLOR, quiz.chapter.getColor())
                    .putExtra(EXTRA_CHAPTER_IMAGE, quiz.chapter.imageUrl);
        }
        if (quiz.nextQuiz != null) {
            intent.putExtra(EXTRA_NEXT_QUIZ_NAME, quiz.nextQuiz.name)
                    .putExtra(EXTRA_NEXT_QUIZ_CHAPTER_INTRO, quiz.nextQuiz.isChapterIntroQuiz);
        }
        // The caller receives request code 10 together with one of the Result codes or 0.
        activity.startActivityForResult(intent, 10);
    }

    private CountDownTimer countdownTimer;
    private TextView countdownView;

    @Override protected void onUserLoggedIn() {
        setContentView(R.layout.endstate_activity);
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle is replaced by an empty one so every lookup below yields its
        // default.
        if (extras == null) {
            extras = new Bundle();
        }
        // Same fallback color as Quiz.getCourseColor when the extra is absent.
        final int courseColor = extras.getInt(EXTRA_COURSE_COLOR, -2236963);
        final Toolbar toolbar = findViewById(R.id.toolbarEndstate);
        toolbar.setBackgroundColor(courseColor);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(R.string.endstate_quiz_complete);
        }
        findViewById(R.id.llEndstateContainer).setBackgroundColor(courseColor);
        // Any failure setting the status bar color is swallowed; the rest of the screen still
        // renders.
        try {
            getWindow().setStatusBarColor(courseColor);
        } catch (Exception ignored) {}
        final String chapterImage = extras.getString(EXTRA_CHAPTER_IMAGE);
        final TextView tvChapter = findViewById(R.id.tvEndstateChapter);
        // A null or empty image URL skips the badge and leaves only the chapter name text.
        if (chapterImage != null && !chapterImage.isEmpty()) {
            // Create rounded square bitmap
            final Resources res = getResources();
            final int chapterColor = extras.getInt(EXTRA_CHAPTER_COLOR);
            final int chapternSize = res.getDimensionPixelSize(R.dimen.solvable_header_image);
            final int chapterCorners = res.getDimensionPixelSize(R.dimen.card_corner_radius2);
            // The callback scales the fetched bitmap to a square of the header image size, layers
            // it over a rounded square in the chapter color with the same corner radius, and sets
            // the result as the chapter text's left drawable.
            ResourceService.fetchImage(this, chapterImage, image -> {
                final RoundedColorDrawable background = new RoundedColorDrawable(
                        chapterColor, chapternSize, chapternSize, chapterCorners);
                final RoundedBitmapDrawable drawableImage = RoundedBitmapDrawableFactory.create(res,
                        Bitmap.createScaledBitmap(image, chapternSize, chapternSize, true));
                drawableImage.setCornerRadius(chapterCorners);
                final LayerDrawable crop = new LayerDrawable(new Drawable[]{background,
                        drawableImage});
                tvChapter.setCompoundDrawablesWithIntrinsicBounds(crop, null, null, null);
            });
        }
        tvChapter.setText(extras.getString(EXTRA_CHAPTER_NAME));
        ((TextView)findViewById(R.id.tvEndstateLastQuiz)).setText(extras.getString(EXTRA_QUIZ_NAME));
        if (extras.getBoolean(EXTRA_QUIZ_FAILED)) {
            final Button tryAgain = findViewById(R.id.bEndstateTryAgain);
            tryAgain.setVisibility(View.VISIBLE);
            tryAgain.setOnClickListener(new EndstateClickListener(Result.RESTART));
        }
        final String nextQuizName = extras.getString(EXTRA_NEXT_QUIZ_NAME);
        final boolean chapterIntro = extras.getBoolean(EXTRA_NEXT_QUIZ_CHAPTER_INTRO);
        final Button nextButton = findViewById(R.id.bEndstateNextQuiz);
        final TextView tvNextQuiz = findViewById(R.id.tvEndstateNextQuiz);
        // A missing or empty next quiz name, or a next quiz that is a chapter intro, leads back to
        // the chapter list with BACK, and no countdown starts.
        if (nextQuizName == null || nextQuizName.isEmpty() || chapterIntro) {
            // Show chapter view!
            tvNextQuiz.setText(R.string.endstate_chapter_finished);
            tvNextQuiz.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            nextButton.setText(R.string.endstate_back_to_chapters);
            nextButton.setOnClickListener(new EndstateClickListener(Result.BACK));
        } else {
            // Show next quiz!
            nextButton.setOnClickListener(new EndstateClickListener(Result.NEXT));
            tvNextQuiz.setText(nextQuizName);
            countdownView = findViewById(R.id.tvEndstateCountdown);
            // countdownView is assigned first because onTick writes to it.
            countdownTimer = new EndstateCountdownTimer(this).start();
        }
    }

    /**
     * Rebuilds the screen from the same intent extras; the running countdown is cancelled first so
     * the old timer does not keep ticking beside the new one.
     */
    @Override protected void onUserLoggedOut(final Bundle extras) {
        cancelCountdown();
        onUserLoggedIn();
    }

    /**
     * The null checks let this run when no countdown was ever created, as on the chapter-finished
     * path.
     */
    private void cancelCountdown() {
        if (countdownView != null) {
            countdownView.setVisibility(View.INVISIBLE);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override public void onBackPressed() {
        // 0 is Activity.RESULT_CANCELED, which matches none of the Result codes, so the caller can
        // tell a plain back press from a button choice.
        finish(0);
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up arrow behaves like a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancelling on stop keeps the countdown from finishing with NEXT while the screen is in the
     * background.
     */
    @Override protected void onStop() {
        super.onStop();
        cancelCountdown();
        if (countdownView != null) {
            countdownView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Cancelling before setResult keeps a pending onFinish from replacing the chosen result with
     * NEXT.
     */
    private void finish(final int result) {
        cancelCountdown();
        setResult(result);
        finish();
    }

    private final class EndstateClickListener implements View.OnClickListener {

        private final int result;

        EndstateClickListener(@Result final int result) {
            this.result = result;
        }

        @Override public void onClick(final View v) {
            finish(result);
        }
    }

    /**
     * Ticks once a second for ten seconds, showing the remaining whole seconds; onFinish ends the
     * activity with NEXT.
     */
    private static final class EndstateCountdownTimer extends CountDownTimer {

        private static final long COUNTDOWN_INTERVAL_MS = 1000;
        private static final long COUNTDOWN_DURATION_MS = 10000;

        /**
         * Weak so the pending timer does not keep a destroyed activity alive; both callbacks do
         * nothing once it has been collected.
         */
        private final WeakReference<EndstateActivity> activityRef;
        private final Resources res;

        EndstateCountdownTimer(@NonNull final EndstateActivity activity) {
            super(COUNTDOWN_DURATION_MS, COUNTDOWN_INTERVAL_MS);
            activityRef = new WeakReference<>(activity);
            res = activity.getResources();
        }

        @Override public void onTick(final long millisUntilFinished) {
            final EndstateActivity activity = activityRef.get();
            if (activity != null) {
                // Integer division truncates, e.g. 9400 ms left shows 9, which also selects the
                // plural form.
                final int seconds = (int)(millisUntilFinished / 1000);
                activity.countdownView.setText(BrUi.format(res.getQuantityString(
                        R.plurals.endstate_next_quiz_starting, seconds, seconds)));
            }
        }

        @Override public void onFinish() {
            final EndstateActivity activity = activityRef.get();
            if (activity != null) {
                activity.setResult(Result.NEXT);
                activity.finish();
            }
        }
    }
}
