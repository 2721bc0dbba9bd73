/*
 * Shows the end-of-quiz summary screen and reports the user's choice back to the launching
 * activity as a result code. start packs the quiz's colors, names, pass or fail state and
 * next-quiz details into intent extras, then launches with request code 10. setupContent reads
 * those extras to color the screen, load the chapter image and choose which buttons to wire. The
 * exits shown here report 0 for back or up, 101 to try again, 102 for the next quiz and 103 to
 * return to chapters. When a next quiz exists, a ten-second countdown finishes the screen with 102
 * unless a click, back press or onStop cancels it first.
 */
package org.jalmeza.android.ui.quiz;

import a.a.b.a.c_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.core.main.ViewIds;
import app.core.main.images.ImageLoader;
import app.core.main.screens.common.BaseActivity;
import app.core.main.screens.content.offline.OfflineAssets;
import app.core.main.screens.quiz.Quiz;

import b.b.a.a_2;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import shared.util.ui.ext.ActivityUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.jalmeza.android.R;
import org.jalmeza.android.api.responses.ApiNextQuiz;
import org.jalmeza.android.api.responses.ApiProblemset;
import org.jalmeza.android.ui.practice.topics.TopicsFragment;

public final class EndstateActivity extends BaseActivity {
    /**
     * Created lazily by findView and keyed by view id. A lookup that found no view stores null, so
     * findView calls findViewById again for that id on the next request.
     */
    public HashMap viewCache;

    /**
     * Set only when setupContent starts the next-quiz countdown. It stays null on the
     * chapter-finished path, and cancelCountdown checks for that.
     */
    public CountDownTimer countdownTimer;

    /**
     * Runs for 10000 ms with a tick every 1000 ms. It holds the activity through a WeakReference,
     * so a pending timer does not keep a finished activity reachable, and each callback does
     * nothing once the activity has been collected.
     */
    private static final class NextQuizCountdownTimer extends CountDownTimer {
        public final WeakReference<EndstateActivity> activityRef;

        public NextQuizCountdownTimer(EndstateActivity endstateActivity) {
            super(10000, 1000);
            if (endstateActivity == null) {
                Intrinsics.throwParameterIsNullException("activity");
                throw null;
            }
            this.activityRef = new WeakReference<>(endstateActivity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            EndstateActivity endstateActivity = this.activityRef.get();
            if (endstateActivity != null) {
                // If the layout has no countdown view, findView returns null and the tick is
                // skipped.
                TextView textView = (TextView) endstateActivity.findView(ViewIds.tvEndstateCountdown);
                if (textView != null) {
                    // Integer division truncates, so 4999 ms left gives 4. That count both selects
                    // the plural form and fills its placeholder.
                    int seconds = (int) (millisUntilFinished / 1000);
                    Resources resources = textView.getResources();
                    textView.setText(resources.getQuantityString(R.plurals.endstate_next_quiz_starting, seconds, new Object[]{Integer.valueOf(seconds)}));
                }
            }
        }

        @Override
        public void onFinish() {
            EndstateActivity endstateActivity = this.activityRef.get();
            if (endstateActivity != null) {
                // Reports the same 102 code as the next-quiz button, so the caller sees an expired
                // countdown and a click alike.
                endstateActivity.setResult(102);
                endstateActivity.finish();
            }
        }
    }

    /**
     * Both activity and quiz must be non-null, or a null-parameter exception is thrown. The
     * launched screen answers through onActivityResult for request code 10.
     */
    public static final void start(Activity activity, Quiz quiz, int mistakeCount) {
        if (activity == null) {
            Intrinsics.throwParameterIsNullException("activity");
            throw null;
        } else if (quiz != null) {
            Intent intent = new Intent(activity, EndstateActivity.class);
            String courseColor = quiz.courseColor;
            int color = ActivityUtils.getColorCompat(activity, R.color.primary);
            // Any exception from parseColor, such as a malformed or missing course color string,
            // leaves the app's primary color in place.
            try {
                color = Color.parseColor(courseColor);
            } catch (Exception ignored) {
            }
            intent.putExtra("Endstate.CourseColor", color);
            ApiProblemset.ApiChapter apiChapter = quiz.chapter;
            // With no chapter, or a chapter without a name, the course name becomes the heading
            // instead.
            String chapterName = apiChapter != null ? apiChapter.getName() : null;
            if (chapterName == null) {
                chapterName = quiz.courseName;
            }
            intent.putExtra("Endstate.ChapterName", chapterName);
            ApiProblemset.ApiChapter apiChapter2 = quiz.chapter;
            String chapterColor = apiChapter2 != null ? apiChapter2.getColor() : null;
            // Parsed here so setupContent can read it as an int. It is only used there when a
            // chapter image URL is also present.
            intent.putExtra("Endstate.ChapterColor", ActivityUtils.parseColorOrDefault(chapterColor, 0, 1));
            ApiProblemset.ApiChapter apiChapter3 = quiz.chapter;
            intent.putExtra("Endstate.ChapterImage", apiChapter3 != null ? apiChapter3.getImageUrl() : null);
            intent.putExtra("Endstate.QuizName", quiz.name);
            // Failure means strictly more mistakes than the threshold: with failThreshold 2, three
            // mistakes fail and two pass.
            intent.putExtra("Endstate.QuizFailed", mistakeCount > quiz.failThreshold);
            ApiNextQuiz apiNextQuiz = quiz.nextQuiz;
            intent.putExtra("Endstate.NextQuizName", apiNextQuiz != null ? apiNextQuiz.getName() : null);
            ApiNextQuiz apiNextQuiz2 = quiz.nextQuiz;
            // Stored as a nullable Boolean. When there is no next quiz, the null value makes
            // setupContent's getBoolean read false.
            intent.putExtra("Endstate.NextQuizChapterIntro", apiNextQuiz2 != null ? Boolean.valueOf(apiNextQuiz2.getChapterIntro()) : null);
            intent.putExtra("Endstate.TopicSlug", quiz.topicSlug);
            activity.startActivityForResult(intent, 10);
        } else {
            Intrinsics.throwParameterIsNullException("quiz");
            throw null;
        }
    }

    /**
     * Bound to the enclosing activity. Every click ends the screen with the result code fixed at
     * construction.
     */
    private final class ResultClickListener implements View.OnClickListener {
        public final int resultCode;

        @Override
        public void onClick(View view) {
            if (view != null) {
                EndstateActivity.finishWithResult(EndstateActivity.this, this.resultCode);
            } else {
                Intrinsics.throwParameterIsNullException("v");
                throw null;
            }
        }

        public ResultClickListener(int resultCode) {
            this.resultCode = resultCode;
        }
    }

    @Override
    public void onCreateContent(Bundle bundle) {
        // The saved-state bundle is not used; all content comes from the launching intent's
        // extras.
        setupContent();
    }

    @Override
    public void setupContent() {
        setContentView(R.layout.endstate_activity);
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        // A missing extras bundle is replaced by an empty one, so every read below falls back to
        // its default instead of failing.
        Bundle extras = intent.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // The fallback color applies only when the extra is absent, since start always writes it.
        int courseColor = extras.getInt("Endstate.CourseColor", -2236963);
        ViewGroup backgroundView = getBackgroundView();
        if (backgroundView != null) {
            backgroundView.setBackgroundColor(courseColor);
        }
        LinearLayout headerLayout = getHeaderLayout();
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(courseColor);
        }
        // Mostly opaque colors with low luminance count as dark backgrounds
        boolean isDark = (courseColor >> 24 & 0xff) > 128
                && 1 - ((courseColor & 0xff) * 0.114 + ((courseColor >> 8 & 0xff) * 0.587 + (courseColor >> 16 & 0xff) * 0.299)) / 255 > 0.22;
        // Tracing the test above: an opaque grey of 200,200,200 gives luminance 200/255≈0.784, and
        // 1-0.784≈0.216 is not over 0.22, so it stays light. Opaque 128,128,128 gives about 0.498
        // and counts as dark. Any color with alpha 128 or lower is treated as light.
        ActivityUtils.applyDarkBackground(this, isDark);
        int textColorAttr = isDark ? android.R.attr.textColorPrimaryInverse : android.R.attr.textColorPrimary;
        // The fixed white or black color is kept only if reading the theme attribute below throws.
        // The finally block recycles the typed array on both paths.
        int titleColor = ActivityUtils.getColorCompat(this, isDark ? R.color.white : R.color.black);
        TypedArray typedArray = null;
        try {
            typedArray = obtainStyledAttributes(new int[]{textColorAttr});
            titleColor = typedArray.getColor(0, 0);
        } catch (Exception e) {
            ActivityUtils.logError(this, e);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitleTextColor(titleColor);
        }
        // On dark backgrounds, the toolbar's context is switched to a dark action-bar overlay
        // theme after its title color has been set.
        if (isDark) {
            ViewGroup toolbarGroup = getToolbar();
            Context context = toolbarGroup != null ? toolbarGroup.getContext() : null;
            if (context != null) {
                context.setTheme(android.R.style.ThemeOverlay_Material_Dark_ActionBar);
            }
        }
        a(getToolbar());
        a_2 actionBar = x();
        if (actionBar != null) {
            actionBar.c(true);
            actionBar.d(true);
            actionBar.a(R.string.endstate_quiz_complete);
        }
        String string = extras.getString("Endstate.ChapterImage");
        // With no chapter image URL, the image falls back to a topic icon looked up by slug, and
        // its background tint is cleared to 0.
        if (string == null || string.length() == 0) {
            String topicSlug = extras.getString("Endstate.TopicSlug");
            // A null slug becomes an empty key for the map lookup. A slug missing from the map
            // shows topic_calculus.
            if (topicSlug == null) {
                topicSlug = "";
            }
            ImageView imageView = (ImageView) findView(ViewIds.imgEndstateChapter);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "imgEndstateChapter");
            imageView.getBackground().setTint(0);
            ImageView imageView2 = (ImageView) findView(ViewIds.imgEndstateChapter);
            Integer iconRes = (Integer) TopicsFragment.Companion.getTopicIcons().get(topicSlug);
            imageView2.setImageResource(iconRes != null ? iconRes.intValue() : R.drawable.topic_calculus);
        } else {
            int chapterColor = extras.getInt("Endstate.ChapterColor");
            ImageView imageView3 = (ImageView) findView(ViewIds.imgEndstateChapter);
            Intrinsics.checkExpressionValueIsNotNull(imageView3, "imgEndstateChapter");
            imageView3.getBackground().setTint(chapterColor);
            ImageView imageView4 = (ImageView) findView(ViewIds.imgEndstateChapter);
            Intrinsics.checkExpressionValueIsNotNull(imageView4, "imgEndstateChapter");
            // Pixel size of the image slot. A non-zero value is folded into the request model for
            // remote URLs below.
            int imageWidth = ActivityUtils.getDimenPx(this, R.dimen.endstate_img_size);
            Object model = string;
            // Leaving this block skips reloading an image that is already shown
            loadImage:
            if (string == null || string.length() == 0) {
                imageView4.setImageDrawable(null);
            } else if (!Intrinsics.areEqual(imageView4.getTag(R.id.imageUrlTag), model) || imageView4.getDrawable() == null) {
                // The URL tag is written before the request is built, so the comparison above sees
                // it on the next call.
                imageView4.setTag(R.id.imageUrlTag, model);
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                int resId = GeneratedOutlineSupport.a(imageView4, "context", string);
                RequestBuilder request;
                RequestOptions options;
                // Sources are tried in order: a non-zero resource id, then an offline asset file,
                // then the URL itself.
                if (resId != 0) {
                    // Leaves the labeled block when the same resource id is already tagged on the
                    // view.
                    if (Intrinsics.areEqual(imageView4.getTag(R.id.imageResIdTag), Integer.valueOf(resId))) {
                        break loadImage;
                    }
                    request = GeneratedOutlineSupport.a(resId, GeneratedOutlineSupport.a(resId, imageView4, R.id.imageResIdTag, "context"),
                            "context.glide.load(resId)");
                    options = new RequestOptions();
                } else {
                    File file = GeneratedOutlineSupport.a(imageView4, "context", OfflineAssets.INSTANCE, string);
                    if (file != null) {
                        request = GeneratedOutlineSupport.a(imageView4, "context", file, "context.glide.load(imgAsset)");
                        options = new RequestOptions();
                    } else {
                        RequestManager requestManager = GeneratedOutlineSupport.a(imageView4, "context");
                        // Only a non-zero imageWidth replaces the model with a Uri built from the
                        // parsed URL and that width. Otherwise the raw string is loaded.
                        if (imageWidth != 0) {
                            Uri uri = Uri.parse(string);
                            model = GeneratedOutlineSupport.a(uri, "Uri.parse(this)", imageWidth, uri, "width");
                        }
                        request = requestManager.load(model);
                        options = GeneratedOutlineSupport.a(request, "context.glide.load(if (i\u2026(\"width\", \"$imageWidth\"))");
                    }
                }
                // The wide card radius is added to whichever options the branch produced, before
                // they are applied to the request.
                ActivityUtils.applyRoundedCorners(options, ActivityUtils.getDimenPx(this, R.dimen.card_corner_radius_wide));
                RequestBuilder styledRequest = request.apply(options);
                Intrinsics.checkExpressionValueIsNotNull(styledRequest, "apply(RequestOptions().apply(options))");
                ActivityUtils.prepareRequest(styledRequest).a(imageView4);
            }
        }
        TextView textView = (TextView) findView(ViewIds.tvEndstateChapter);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvEndstateChapter");
        textView.setText(extras.getString("Endstate.ChapterName"));
        TextView textView2 = (TextView) findView(ViewIds.tvEndstateLastQuiz);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvEndstateLastQuiz");
        textView2.setText(extras.getString("Endstate.QuizName"));
        // The try-again button is made visible only for a failed quiz, and choosing it ends the
        // screen with 101.
        if (extras.getBoolean("Endstate.QuizFailed")) {
            Button button = (Button) findView(ViewIds.bEndstateTryAgain);
            Intrinsics.checkExpressionValueIsNotNull(button, "bEndstateTryAgain");
            button.setVisibility(0);
            ((Button) findView(ViewIds.bEndstateTryAgain)).setOnClickListener(new ResultClickListener(101));
        }
        String nextQuizName = extras.getString("Endstate.NextQuizName");
        boolean nextQuizIsChapterIntro = extras.getBoolean("Endstate.NextQuizChapterIntro");
        // A missing or empty next-quiz name, or a next quiz that opens a chapter, takes this path.
        // It shows the chapter-finished text with its drawables cleared and turns the main button
        // into back-to-chapters with 103. The early return means no countdown starts here.
        if ((nextQuizName == null || nextQuizName.length() == 0) || nextQuizIsChapterIntro) {
            ((TextView) findView(ViewIds.tvEndstateNextQuiz)).setText(R.string.endstate_chapter_finished);
            ((TextView) findView(ViewIds.tvEndstateNextQuiz)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((Button) findView(ViewIds.bEndstateNextQuiz)).setText(R.string.endstate_back_to_chapters);
            ((Button) findView(ViewIds.bEndstateNextQuiz)).setOnClickListener(new ResultClickListener(103));
            return;
        }
        ((Button) findView(ViewIds.bEndstateNextQuiz)).setOnClickListener(new ResultClickListener(102));
        TextView textView5 = (TextView) findView(ViewIds.tvEndstateNextQuiz);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "tvEndstateNextQuiz");
        textView5.setText(nextQuizName);
        // CountDownTimer.start returns the timer itself, so the stored reference is the running
        // instance that cancelCountdown cancels.
        this.countdownTimer = new NextQuizCountdownTimer(this).start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the activity cancels the countdown, so it cannot finish the screen while it is
        // in the background.
        cancelCountdown();
        TextView textView = (TextView) findView(ViewIds.tvEndstateCountdown);
        if (textView != null) {
            c_2.a(textView, true);
        }
    }

    public final void cancelCountdown() {
        TextView textView = (TextView) findView(ViewIds.tvEndstateCountdown);
        if (textView != null) {
            c_2.a(textView, true);
        }
        CountDownTimer countDownTimer = this.countdownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Back reports 0 and goes through finishWithResult, so the countdown is cancelled first.
     */
    @Override
    public void onBackPressed() {
        finishWithResult(this, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem != null) {
            // The toolbar's home button behaves like back, and other items go to the superclass. A
            // null item throws.
            if (menuItem.getItemId() == android.R.id.home) {
                onBackPressed();
                return true;
            }
            return super.onOptionsItemSelected(menuItem);
        }
        Intrinsics.throwParameterIsNullException("item");
        throw null;
    }

    /**
     * Cancelling first keeps the timer's onFinish from firing later and overwriting the chosen
     * result with 102.
     */
    public static final void finishWithResult(EndstateActivity endstateActivity, int resultCode) {
        endstateActivity.cancelCountdown();
        endstateActivity.setResult(resultCode);
        endstateActivity.finish();
    }

    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
