/*
 * Shows one community problem, identified by the slug from QuizSlugInitializer, inside a single
 * fragment container. setUpView checks the slug, sets check-answer mode from the intent action and
 * starts a LoadProblemJob. The static helpers bindProblem, setLoggedIn and displayProblemFragment
 * write the shared problem and loggedIn fields and show the fragment from outside an instance. The
 * problem field then drives the title, the options menu, tracking and the continue flow.
 * Check-answer mode sends back, up and continue to the main screen, and an edit returned under
 * request code 11 reloads the same slug.
 */
package org.jalmeza.android.ui.quiz;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.core.common.ViewIds;
import app.core.common.inject.AppComponent;
import app.core.common.ui.base.BaseActivity;
import app.core.common.ui.home.MainTab;
import app.core.common.ui.quiz.LoadProblemJob;
import app.core.common.ui.quiz.NavigationState;
import app.core.common.ui.quiz.Problem;
import app.core.common.ui.quiz.ProblemHost;
import app.core.common.ui.quiz.QuizSlugInitializer;
import app.core.common.ui.quiz.Solution;
import app.core.common.ui.quiz.StreakNotifInitializer;
import common.util.helpers.ext.ActivityUtils;

import java.util.HashMap;

import org.jalmeza.android.R;
import org.jalmeza.android.api.responses.Author;
import org.jalmeza.android.ui.common.MainActivity;
import org.jalmeza.android.ui.quiz.views.StreakNotif;
import org.jalmeza.android.ui.quiz.views.TitleView;
import org.jalmeza.android.ui.web.WebActivity;
import org.jalmeza.android.url.UrlResolverActivity;

public final class CommunityProblemActivity extends BaseActivity implements ProblemHost {

    public static final Companion Companion = new Companion(null);
    /**
     * Index 0 describes streakNotif and index 1 quizSlug, and each getter reads its matching slot.
     */
    public static final KProperty[] kProperties;
    /**
     * Stays null until a load binds it, so the menu, the continue flow and onResume all check it
     * before use.
     */
    public Problem problem;
    public String source;
    public NavigationState navigationState;
    public final Lazy streakNotifLazy = ActivityUtils.lazy(new StreakNotifInitializer(this));
    public final Lazy quizSlugLazy = ActivityUtils.lazy(new QuizSlugInitializer(this));
    public HashMap viewCache;
    /**
     * Passed into each new CommunityProblemFragment's arguments, and required before the options
     * menu is inflated.
     */
    public boolean loggedIn;
    /**
     * True when the launching intent's action is CheckAnswer or ViewSolutions. In that mode back,
     * up and continue go to the main screen and the options menu is not inflated.
     */
    public boolean checkAnswerMode;

    /**
     * A null problem is stored as well, but the title is then left untouched, unlike in
     * onProblemLoaded.
     */
    public static final void bindProblem(CommunityProblemActivity activity, Problem problem) {
        activity.problem = problem;
        if (problem != null) {
            TitleView titleView = (TitleView) activity.findViewCached(ViewIds.tvProblemTitle);
            titleView.showTitle(problem.title, problem.subtitle);
        }
    }

    @Override
    public void onTabSelected(int i) {
    }

    @Override
    public void setUpView() {
        setContentView(R.layout.community_problem_activity);
        setSupportActionBar(getToolbar());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.c(true);
        }
        ActivityUtils.setStatusBarStyle(this, true);
        AppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout != null) {
            ActivityUtils.setStatusBarColor(appBarLayout, ActivityUtils.getColorCompat(this, R.color.primary_dark));
        }
        // An empty slug cannot be loaded, so the activity shows a generic error toast and closes
        // instead.
        if (getQuizSlug().length() > 0) {
            Intent intent = getIntent();
            boolean isCheckAnswer = Intrinsics.areEqual(intent.getAction(), "CheckAnswer");
            Intent intent2 = getIntent();
            this.checkAnswerMode = isCheckAnswer || Intrinsics.areEqual(intent2.getAction(), "ViewSolutions");
            loadProblem(getQuizSlug());
            return;
        }
        // Mask 2 leaves the toast duration at its default
        ActivityUtils.showToast$default(this, R.string.error_generic, 0, 2);
        finish();
    }

    @Override
    public Problem getProblem(int i) {
        return this.problem;
    }

    @Override
    public Solution findSolution(int i) {
        return null;
    }

    /**
     * Builds a fragment transaction on flProblemContainer with a new CommunityProblemFragment. It
     * uses the tag that the report action looks up. It then hides the progress bar (8 is
     * View.GONE) and, when a problem is set, tracks the problem view and the screen.
     */
    public final void showProblemFragment() {
        try {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.a(R.id.flProblemContainer, CommunityProblemFragment.newInstance(this.loggedIn), "CommunityProblemFragment");
            transaction.c();
            ProgressBar progressBar = (ProgressBar) findViewCached(ViewIds.pbCommunity);
            progressBar.setVisibility(8);
            Problem problem2 = this.problem;
            if (problem2 != null) {
                ActivityUtils.trackProblemView(((AppComponent) ActivityUtils.getAppComponent(this)).statsController, this, getQuizSlug(), problem2.id, problem2.progress.state);
                ActivityUtils.trackScreen$default(this, "problem", problem2.slug, problem2.courseSlug, null, 8);
            }
        } catch (IllegalStateException ex) {
        }
    }

    @Override
    public boolean isProblemLocked() {
        Problem problem2 = this.problem;
        return problem2 != null && problem2.progress.locked;
    }

    /**
     * Picks one of three exits. Check-answer mode goes to the main screen, and a null or empty
     * nextUrl returns to main. Otherwise the URL is resolved, and a target of this same activity
     * is loaded in place. Only the first two exits reach the final tracking call, labelled with
     * the topics tab name or "main".
     */
    @Override
    public void onContinueClicked() {
        String str;
        String str2 = null;
        if (this.problem != null) {
            // Tracking source path, e.g. slug abc gives /problems/abc; it is null when no problem
            // is loaded.
            StringBuilder sb = new StringBuilder();
            sb.append("/problems/");
            Problem problem2 = this.problem;
            sb.append(problem2 != null ? problem2.slug : null);
            str = sb.toString();
        } else {
            str = null;
        }
        Problem problem3 = this.problem;
        if (problem3 != null) {
            str2 = problem3.nextUrl;
        }
        String label;
        if (this.checkAnswerMode) {
            navigateToMain();
            label = MainTab.TOPICS.trackingName;
        } else {
            boolean z = true;
            if (!(str2 == null || str2.length() == 0)) {
                z = false;
            }
            if (z) {
                returnToMain();
                label = "main";
            } else {
                ActivityUtils.trackEvent$default(this, "clicked_continue", str, str2, null, 8);
                Intent intentResolveUrl = UrlResolverActivity.Companion.resolveUrl$default(UrlResolverActivity.Companion, this, str2, false, 4);
                String name = CommunityProblemActivity.class.getName();
                ComponentName component = intentResolveUrl.getComponent();
                // The next problem opens in this activity, so it is loaded in place
                if (Intrinsics.areEqual(name, component != null ? component.getClassName() : null)) {
                    ProgressBar progressBar = (ProgressBar) findViewCached(ViewIds.pbCommunity);
                    progressBar.setVisibility(0);
                    // The next slug is the URL's last path segment, e.g. a nextUrl ending in
                    // /problems/abc loads abc.
                    Uri uriParse = Uri.parse(str2);
                    String lastPathSegment = uriParse.getLastPathSegment();
                    // A URL with no path segments falls back to the current slug, which reloads
                    // the same problem.
                    if (lastPathSegment == null) {
                        lastPathSegment = getQuizSlug();
                    }
                    loadProblem(lastPathSegment);
                    return;
                }
                // Any other target activity replaces this one.
                startActivity(intentResolveUrl);
                finish();
                return;
            }
        }
        ActivityUtils.trackEvent$default(this, "clicked_continue", str, label, null, 8);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu needs a loaded problem and a logged-in user, and it is withheld in check-answer
        // mode.
        if (this.problem == null || !this.loggedIn || this.checkAnswerMode) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.problem, menu);
        Problem problem2 = this.problem;
        Author author = problem2 != null ? problem2.author : null;
        // The edit item is shown to admins and to the account whose identity equals the problem
        // author's.
        boolean isAuthor = Intrinsics.areEqual(author != null ? author.getIdentity() : null, ActivityUtils.getAccount(this).getIdentity());
        boolean show = ActivityUtils.getAccount(this).isAdmin() || isAuthor;
        MenuItem findItem = menu.findItem(R.id.action_edit);
        findItem.setVisible(show);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // In check-answer mode up leaves to the main screen; otherwise it falls through to the
            // default handling.
            case android.R.id.home:
                if (this.checkAnswerMode) {
                    navigateToMain();
                    return true;
                }
                break;
            case R.id.action_edit:
                // Opens <baseUri>/problems/<slug>/edit_problem in a WebActivity, and request code
                // 11 is what onActivityResult checks to reload after an edit.
                Uri.Builder builderAppendPath = ActivityUtils.getApiConfig(ActivityUtils.getPrefs(this)).baseUri.buildUpon();
                Uri.Builder builderAppendPath2 = builderAppendPath.appendPath("problems");
                Problem problem2 = this.problem;
                builderAppendPath2.appendPath(problem2 != null ? problem2.slug : null).appendPath("edit_problem");
                Uri uri = builderAppendPath.build();
                String string2 = uri.toString();
                startActivityForResult(WebActivity.createIntentFromUrl(this, string2), 11);
                return true;
            case R.id.action_report:
                // Looks the fragment up by the tag set in showProblemFragment. A missing or
                // differently typed fragment makes the item a no-op that still consumes the click.
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                Fragment fragment = supportFragmentManager.findFragmentByTag("CommunityProblemFragment");
                ProblemFragment problemFragment = (CommunityProblemFragment) (!(fragment instanceof CommunityProblemFragment) ? null : fragment);
                if (problemFragment != null) {
                    problemFragment.checkAnswerOrLogin();
                }
                return true;
            case R.id.action_share:
                String string3 = getString(R.string.share_chooser);
                String string4 = getString(R.string.share_problem);
                Uri.Builder builderAppendPath3 = ActivityUtils.getApiConfig(ActivityUtils.getPrefs(this)).baseUri.buildUpon();
                Uri.Builder builderAppendPath4 = builderAppendPath3.appendPath("problems");
                Problem problem3 = this.problem;
                builderAppendPath4.appendPath(problem3 != null ? problem3.slug : null);
                Uri uri2 = builderAppendPath3.build();
                String string5 = uri2.toString();
                // The plain-text share carries the problem page <baseUri>/problems/<slug> as its
                // text and the share_problem string as its subject.
                Intent type = new Intent("android.intent.action.SEND").setType("text/plain");
                type.putExtra("android.intent.extra.SUBJECT", string4);
                type.putExtra("android.intent.extra.TEXT", string5);
                Intent intentCreateChooser = Intent.createChooser(type, string3);
                // The chooser starts only if something can handle it, but the share event is
                // logged either way.
                if (intentCreateChooser.resolveActivity(getPackageManager()) != null) {
                    startActivity(intentCreateChooser);
                }
                ActivityUtils.logEvent$default(this, "native_share", ActivityUtils.mapOf(new Pair[]{new Pair("share_url", string5)}), null, 4);
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onProblemLoaded(Problem problem2, int i) {
        this.problem = problem2;
        TitleView titleView = (TitleView) findViewCached(ViewIds.tvProblemTitle);
        titleView.showTitle(problem2.title, problem2.subtitle);
    }

    public static final void displayProblemFragment(CommunityProblemActivity activity) {
        activity.showProblemFragment();
    }

    public static final void setLoggedIn(CommunityProblemActivity activity, boolean z) {
        activity.loggedIn = z;
    }

    public final void loadProblem(String str) {
        // Runs a LoadProblemJob for the given slug through ActivityUtils.launch, and the job
        // receives this activity.
        ActivityUtils.launch$default(this, null, null, new LoadProblemJob(this, str, null), 3, null);
    }

    public final void navigateToMain() {
        // Forwards the ShowNux flag, false when absent, and then closes this activity.
        startActivity(MainActivity.createIntent(this).putExtra("ShowNux", getIntent().getBooleanExtra("ShowNux", false)));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen re-runs showProblemFragment once a problem exists, which also
        // repeats the view tracking.
        if (this.problem != null) {
            showProblemFragment();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request 11 is the edit page. A result of -1 (RESULT_OK) reloads the current slug with
        // the progress bar shown.
        if (i == 11 && i2 == -1) {
            ProgressBar progressBar = (ProgressBar) findViewCached(ViewIds.pbCommunity);
            progressBar.setVisibility(0);
            loadProblem(getQuizSlug());
        }
    }

    @Override
    public void onBackPressed() {
        // In check-answer mode back goes to the main screen rather than to the previous one.
        if (this.checkAnswerMode) {
            navigateToMain();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Memoises lookups per id in a lazily created map. A null result is stored, but because get
     * then returns null it is looked up again next time.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap viewCache2 = this.viewCache;
        View view = (View) viewCache2.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache2.put(i, view);
        }
        return view;
    }

    @Override
    public String getSource() {
        return this.source;
    }

    @Override
    public NavigationState getNavigationState() {
        return this.navigationState;
    }

    @Override
    public void onCreateContent(Bundle bundle) {
        setUpView();
    }

    @Override
    public String getQuizSlug() {
        // QuizSlugInitializer computes the slug on first access and it is reused afterwards;
        // setUpView treats an empty value as an error.
        Lazy lazy = this.quizSlugLazy;
        KProperty kProperty = kProperties[1];
        return (String) lazy.getValue();
    }

    @Override
    public StreakNotif getStreakNotif() {
        // The streak notification view is built once by StreakNotifInitializer on first access.
        Lazy lazy = this.streakNotifLazy;
        KProperty kProperty = kProperties[0];
        return (StreakNotif) lazy.getValue();
    }

    // Property metadata for the lazily delegated streakNotif and quizSlug
    static {
        Class<CommunityProblemActivity> cls = CommunityProblemActivity.class;
        KProperty[] kPropertyArr = new KProperty[2];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "streakNotif", "getStreakNotif()Lorg/jalmeza/android/ui/quiz/views/StreakNotif;");
        Reflection.property1(propertyReference1Impl);
        kPropertyArr[0] = propertyReference1Impl;
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "quizSlug", "getQuizSlug()Ljava/lang/String;");
        Reflection.property1(propertyReference1Impl2);
        kPropertyArr[1] = propertyReference1Impl2;
        kProperties = kPropertyArr;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * The slug travels as the CommunityProblemSlug extra. The intent has no action, so
         * check-answer mode stays off for screens opened this way.
         */
        public final Intent createIntent(Context context, String str) {
            Intent intentPutExtra = new Intent(context, CommunityProblemActivity.class).putExtra("CommunityProblemSlug", str);
            return intentPutExtra;
        }
    }
}
