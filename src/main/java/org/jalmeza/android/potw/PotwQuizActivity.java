/*
 * A QuizActivity for the weekly featured problem sets, where the quiz is picked by a week's start
 * date and a level. start and getIntent put those values into the intent. getIntent also records
 * the TODAY nav and the week in shared preferences. With no quiz slug the activity uses loader 1,
 * a PotwQuizLoader that fetches the quiz from those intent extras. The overrides hide restart
 * controls, close the activity at the end state, and copy the date and level into each content
 * fragment's arguments.
 */
package org.jalmeza.android.potw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;

import java.lang.ref.WeakReference;

import org.jalmeza.android.BrFragment;
import org.jalmeza.android.ContentCache;
import org.jalmeza.android.R;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.nav.Nav;
import org.jalmeza.android.practice.Content;
import org.jalmeza.android.practice.Quiz;
import org.jalmeza.android.practice.QuizActivity;
import org.jalmeza.android.practice.QuizRequest;
import org.jalmeza.android.utils.BrAsyncTaskLoader;

public final class PotwQuizActivity extends QuizActivity {

    public static void start(
            @NonNull Context context,
            @NonNull String quizSlug,
            @NonNull String potwStartDate,
            @NonNull String level
    ) {
        // This builds on the base quiz intent, which carries the slug, and adds the week's start
        // date and level.
        context.startActivity(QuizActivity.getIntent(context, PotwQuizActivity.class, quizSlug)
                .putExtra("org.jalmeza.android.PotwQuiz.StartDate", potwStartDate)
                .putExtra("org.jalmeza.android.PotwQuiz.Level", level));
    }

    public static Intent getIntent(
            @NonNull Context context,
            @NonNull String potwStartDate,
            @NonNull String level,
            @Nullable String problemSlug
    ) {
        // These preferences are written as a side effect of building the intent, before any
        // activity starts.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("org.jalmeza.android.MainNav", Nav.TODAY.slug)
                .putString("org.jalmeza.android.Potw.LastWeek", potwStartDate)
                .apply();
        // The problem slug may be null; the loader passes it on to QuizRequest as it is.
        return new Intent(context, PotwQuizActivity.class)
                .putExtra("org.jalmeza.android.PotwQuiz.StartDate", potwStartDate)
                .putExtra("org.jalmeza.android.PotwQuiz.Level", level)
                .putExtra("org.briliant.android.ProblemSlug", problemSlug);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu, @NonNull Quiz quiz) {
        MenuItem restart = menu.findItem(R.id.action_restart);
        if (restart != null) {
            restart.setVisible(false);
        }
    }

    @Override
    protected int getDefaultLoader() {
        // With a slug the base class handles loader 3; without one, loader 1 is routed to
        // PotwQuizLoader in onCreateLoader.
        return getQuizSlug() != null ?
                3 :
                1;
    }

    @Override
    protected void setRestartQuizVisibility(boolean visible) {
        // The visible argument is ignored, so the restart control stays hidden in every case.
        restartQuiz.setVisibility(View.GONE);
    }

    @Override
    protected void showEndstate() {
        finish();
    }

    @Override
    protected boolean validateIntent(@NonNull Intent intent) {
        // && binds tighter than ||, so the intent is accepted when both the date and level extras
        // are present, or when the base check accepts it.
        return intent.hasExtra("org.jalmeza.android.PotwQuiz.StartDate") &&
                intent.hasExtra("org.jalmeza.android.PotwQuiz.Level") ||
                super.validateIntent(intent);
    }

    @NonNull
    @Override
    public BrFragment createQuizContentFragment(
            @NonNull Content content,
            @NonNull Quiz quiz,
            int position
    ) {
        Intent intent = getIntent();
        // The date and level from this activity's intent go into each content fragment's
        // arguments, so fragments can tell which week and level they belong to.
        BrFragment f = super.createQuizContentFragment(content, quiz, position);
        Bundle args = f.getArgs();
        args.putString("org.jalmeza.android.PotwQuiz.StartDate",
                intent.getStringExtra("org.jalmeza.android.PotwQuiz.StartDate"));
        args.putString("org.jalmeza.android.PotwQuiz.Level",
                intent.getStringExtra("org.jalmeza.android.PotwQuiz.Level"));
        return f;
    }

    @NonNull
    @Override
    public Loader<Quiz> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 1:
                return new PotwQuizLoader(this);
            default:
                return super.onCreateLoader(id, args);
        }
    }

    private static final class PotwQuizLoader extends BrAsyncTaskLoader<Quiz> {

        /**
         * The weak reference stops the background load from keeping a finished activity in memory.
         */
        private final WeakReference<PotwQuizActivity> activityRef;

        PotwQuizLoader(PotwQuizActivity activity) {
            super(activity);
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public Quiz loadInBackground() {
            PotwQuizActivity activity = activityRef.get();
            // If the activity is gone, the load returns null without making a request.
            if (activity != null) {
                Intent intent = activity.getIntent();
                String startDate =
                        intent.getStringExtra("org.jalmeza.android.PotwQuiz.StartDate");
                String level =
                        intent.getStringExtra("org.jalmeza.android.PotwQuiz.Level");
                String slug =
                        intent.getStringExtra("org.briliant.android.ProblemSlug");
                BrApiResponse<Quiz> response = new QuizRequest(
                        startDate,
                        level,
                        slug,
                        activity
                ).getResponse();
                // On success the quiz is stored in ContentCache before it is returned. On a
                // redirect the activity's redirected flag is set, and every non-success path
                // returns null.
                if (response.isSuccessful()) {
                    ContentCache.getInstance(activity).storeQuiz(response.data, true);
                    return response.data;
                } else if (response.isRedirect()) {
                    activity.redirected = true;
                }
            }
            return null;
        }
    }
}
