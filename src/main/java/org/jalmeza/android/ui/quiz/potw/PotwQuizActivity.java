/*
 * Quiz activity for the weekly problem, identified either by a start date and level pair of intent
 * extras or by a quiz slug. start and createIntent build the launching intent; createIntent also
 * stores the today nav item and the date in shared preferences. Each fragment created for a
 * problem receives the date and level from the activity intent in its arguments, which is where
 * the weekly problem fragment reads them to build its URLs. The restart button and menu item are
 * hidden, and reaching the end state simply finishes the activity.
 */
package org.jalmeza.android.ui.quiz.potw;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import util.ext.android.common.ActivityUtils;

import app.core.shared.ViewIds;
import app.core.shared.features.nav.MainNavItem;
import app.core.shared.features.quiz.Quiz;
import app.core.shared.features.quiz.QuizContent;
import app.core.shared.features.quiz.tasks.FetchQuizBlock;

import java.util.HashMap;
import java.util.List;

import org.jalmeza.android.R;
import org.jalmeza.android.ui.common.BrFragment;
import org.jalmeza.android.ui.quiz.QuizActivity;

public final class PotwQuizActivity extends QuizActivity {
    public HashMap viewCache;

    @Override
    public boolean hasQuizSlug(final Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // Date and level together are enough on their own. Example: date and level with no slug
        // gives true; date without level falls through to the slug check.
        if (!intent.hasExtra("PotwQuiz.StartDate") || !intent.hasExtra("PotwQuiz.Level")) {
            int hasSlug = 0;
            if (!intent.hasExtra("QuizSlug")) {
                // A missing slug is logged as an error rather than thrown, and the method returns
                // false.
                ActivityUtils.logError((Context) this, (Throwable) new NullPointerException("null quiz slug"));
                hasSlug = 0;
            } else {
                hasSlug = 1;
            }
            if (hasSlug == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void fetchQuiz() {
        ActivityUtils.launchCoroutine(this, null, null, new FetchQuizBlock(this, null), 3, null);
    }

    @Override
    public void setRestartVisible(final boolean visible) {
        // Sets the restart button to GONE (8) on every call.
        Button restartButton = (Button) findCachedView(ViewIds.bQuizRestart);
        Intrinsics.checkExpressionValueIsNotNull(restartButton, "bQuizRestart");
        restartButton.setVisibility(8);
    }

    @Override
    public BrFragment createFragment(final QuizContent content, final Quiz quiz, final int position) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(quiz, "quiz");
        // newFragment may return a fragment without arguments, so an empty bundle is created.
        // Extras missing from the intent are stored as null strings.
        final BrFragment fragment = content.newFragment(quiz, position);
        Bundle extras = fragment.getArguments();
        if (extras == null) {
            extras = BundleKt.bundleOf(new Pair[0]);
        }
        // PotwQuizProblemFragment.buildWebUrl reads these two keys through requireArguments.
        extras.putString("PotwQuiz.StartDate", getIntent().getStringExtra("PotwQuiz.StartDate"));
        extras.putString("PotwQuiz.Level", getIntent().getStringExtra("PotwQuiz.Level"));
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void updateMenu(final Menu menu, final Quiz quiz) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(quiz, "quiz");
        final MenuItem restartItem = menu.findItem(R.id.action_restart);
        if (restartItem != null) {
            // The restart action is hidden on every menu update.
            restartItem.setVisible(false);
        }
    }

    @Override
    public void openEndstate() {
        // The end of the quiz closes the activity instead of opening an end screen.
        finish();
    }

    @Override
    public View findCachedView(final int n) {
        // The cache map is created lazily on first lookup.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        final View view = (View) viewCache.get(n);
        // A view that is not found is stored as null, so the next get also returns null and
        // findViewById runs again.
        if (view == null) {
            final View viewInt = findViewById(n);
            viewCache.put(n, viewInt);
            return viewInt;
        } else {
            return view;
        }
    }

    public static final void start(final Context context, final String quizSlug, final String date, final String level) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(quizSlug, "quizSlug");
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(level, "level");
        // The date and level extras are added after the shared QuizActivity intent, which carries
        // the quiz slug.
        context.startActivity(QuizActivity.Companion.createIntent(QuizActivity.Companion, context, org.jalmeza.android.ui.quiz.potw.PotwQuizActivity.class, (String)null, (String)null, (String)null, quizSlug, (String)null, (boolean)false, null, 476).putExtra("PotwQuiz.StartDate", date).putExtra("PotwQuiz.Level", level));
    }

    public static final Intent createIntent(final Context context, final String date, final String level, final String problemSlug) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(level, "level");
        // apply writes asynchronously. The today nav key and the date under Potw.LastWeek are
        // saved before the intent is returned.
        final SharedPreferences.Editor edit = ActivityUtils.getPrefs(context).edit();
        Intrinsics.checkExpressionValueIsNotNull(edit, "editor");
        edit.putString("MainNav", MainNavItem.TODAY.key);
        edit.putString("org.jalmeza.android.Potw.LastWeek", date);
        edit.apply();
        final Intent intent = new Intent(context, PotwQuizActivity.class);
        // problemSlug is not null-checked and is stored as given.
        ActivityUtils.putExtras(intent, TuplesKt.to("PotwQuiz.StartDate", date), TuplesKt.to("PotwQuiz.Level", level), TuplesKt.to("ProblemSlug", problemSlug));
        return intent;
    }

    /**
     * Static entry point that hands the quiz and list straight to loadQuiz.
     */
    public static final void updateQuiz(final PotwQuizActivity activity, final Quiz quiz, final List list2) {
        activity.loadQuiz(quiz, list2);
    }
}
