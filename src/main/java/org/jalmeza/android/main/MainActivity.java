/*
 * Hosts the main screen once login state is known. It picks a top-level Nav tab from the nux flag,
 * the launching intent or the tab last saved in default preferences, attaches the nav bar and
 * swaps fragments into mainContent. A tab switch clears the fragment back stack. Practice
 * drill-down screens (topic, subtopic, chapter, quiz, or course, chapter, quiz) are pushed onto
 * that stack, so back presses pop them one at a time. A deep-link Uri, or an unexpired cached uri
 * for the tab, is replayed by navigatePractice into that chain of screens. An offline receiver
 * registered in onUserLoggedIn is unregistered in onDestroy, and a successful purchase restarts
 * the activity.
 */
package org.jalmeza.android.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

import org.jalmeza.android.BrActivity;
import org.jalmeza.android.BrFragment;
import org.jalmeza.android.OfflineModeReceiver;
import org.jalmeza.android.R;
import org.jalmeza.android.SyncService;
import org.jalmeza.android.User;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.nav.ChaptersFragment;
import org.jalmeza.android.nav.CourseChaptersFragment;
import org.jalmeza.android.nav.CourseQuizzesFragment;
import org.jalmeza.android.nav.CoursesFragment;
import org.jalmeza.android.nav.DrawerMenu;
import org.jalmeza.android.nav.ListItem;
import org.jalmeza.android.nav.Nav;
import org.jalmeza.android.nav.NavBar;
import org.jalmeza.android.nav.PracticeNavFragment;
import org.jalmeza.android.nav.PreloadService;
import org.jalmeza.android.nav.QuizzesFragment;
import org.jalmeza.android.nav.TopicsFragment;
import org.jalmeza.android.nav.subtopics.SubtopicsFragment;
import org.jalmeza.android.nux.NuxActivity;
import org.jalmeza.android.nux.UserCategory;
import org.jalmeza.android.payment.PaymentHelper;
import org.jalmeza.android.payment.PaywallFragment;
import org.jalmeza.android.payment.Product;
import org.jalmeza.android.stats.StatsFragment;
import org.jalmeza.android.today.TodayFragment;
import org.jalmeza.android.url.DeferredDeeplinkHandler;

public final class MainActivity extends BrActivity implements NavBar.NavListener,
        MainFragment.OfflineListener, PracticeNavFragment.PracticeNavigator, PaymentHelper.PurchaseListener {

    /**
     * When the activity is launched with this action, onUserLoggedIn resets the user and
     * relaunches a plain instance instead of building the screen.
     */
    private static final String ACTION_RESTART = "org.jalmeza.android.MainActivity.Restart";
    /**
     * Intent extra carrying a Nav slug; the same string is also the preferences key under which
     * navigate stores the last visited tab.
     */
    public static final String EXTRA_NAV = "org.jalmeza.android.MainNav";
    /**
     * Boolean extra; when true the courses tab is forced, the nav bar is hidden and NuxActivity is
     * started.
     */
    public static final String EXTRA_NUX = "org.jalmeza.android.ShowNux";
    private static final String ANALYTICS_CLICKED_NAV_ITEM = "clicked_nav_item";

    /**
     * Window in milliseconds for the exit confirmation: presses at 0 and 1500 ms exit, while
     * presses at 0 and 2500 ms only show the toast again.
     */
    private static final long BACK_PRESS_INTERVAL = 2000;

    private NavBar navBar;
    private DrawerLayout navDrawer;

    private OfflineModeReceiver offlineModeReceiver;
    private View offlineIndicator;

    /**
     * Read from the intent and passed to the course fragments; cleared once the first course
     * chapter is opened.
     */
    private boolean showNux;
    /**
     * Set from the survey result in onActivityResult and null until then.
     */
    @Nullable private UserCategory nuxUserCategory;
    /**
     * Tab last shown by navigate; null before the first one. It serves as the analytics source tab
     * and as the tab whose cached uri is dropped on practice back.
     */
    private Nav lastNav;
    /**
     * Time of the last back press that the practice back stack did not consume.
     */
    private long lastBackPressed;
    /**
     * Stays false until navBar.attach has returned, so navigate replays a tab's cached practice
     * uri only after that; onUserLoggedIn replays the initial uri itself.
     */
    private boolean navCached;

    /**
     * Read lazily through the lambda given to DeferredDeeplinkHandler; set to true as soon as
     * either login callback has run.
     */
    private boolean deferredDeeplinkTooLate;
    private DeferredDeeplinkHandler deferredDeeplinkHandler;

    @NonNull
    public static Intent getIntent(@NonNull final Context context) {
        return new Intent(context, MainActivity.class);
    }

    @NonNull
    public static Intent getIntent(@NonNull final Context context, @NonNull Nav nav) {
        return getIntent(context).putExtra(EXTRA_NAV, nav.slug);
    }

    @NonNull
    public static Intent getIntent(@NonNull final Context context, @NonNull Nav nav, @NonNull Uri data) {
        return getIntent(context, nav).setData(data);
    }

    /**
     * A bare Uri forces the TOPICS tab, because onUserLoggedIn only turns a uri into practice
     * screens for TOPICS or COURSES.
     */
    @NonNull
    public static Intent getIntent(@NonNull final Context context, @NonNull Uri data) {
        return getIntent(context)
                .setData(data)
                .putExtra(EXTRA_NAV, Nav.TOPICS.slug);
    }

    @NonNull
    public static Intent getIntent(@NonNull final Context context, @NonNull String dataUri) {
        return getIntent(context, Uri.parse(dataUri));
    }

    @NonNull
    public static Intent getRestartIntent(@NonNull final Context context) {
        return getIntent(context).setAction(ACTION_RESTART);
    }

    @Override
    protected void fetchDeferredDeeplink() {
        // The handler receives a supplier rather than a value, so it sees the flag as it stands
        // when the deferred link arrives.
        deferredDeeplinkHandler = new DeferredDeeplinkHandler(() -> deferredDeeplinkTooLate);
        deferredDeeplinkHandler.processBranch(this, getIntent().getData());
    }

    @Override
    protected void onUserLoggedOut(Bundle savedInstanceState) {
        // If the handler exists and launches a deeplink, this activity finishes instead of running
        // the normal logged-out flow.
        if (deferredDeeplinkHandler == null || !deferredDeeplinkHandler.launchDeeplink(this)) {
            super.onUserLoggedOut(savedInstanceState);
        } else {
            finish();
        }
        deferredDeeplinkTooLate = true;
    }

    @Override
    protected void onUserLoggedIn() {
        if (deferredDeeplinkHandler != null) {
            deferredDeeplinkHandler.launchDeeplink(this);
        }
        deferredDeeplinkTooLate = true;
        // Any pending deferred link is launched before the layout is set, and the flag is raised
        // so later links are refused.
        setContentView(R.layout.main_activity);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Intent intent = getIntent();
        String action = intent.getAction();
        if (ACTION_RESTART.equals(action)) {
            // restart requested: reset the user and relaunch
            User.reset();
            restart();
            return;
        } else if ("org.jalmeza.android.BackToChapters".equals(action) &&
                prefs.contains("org.jalmeza.android.EventQueue")) {
            // flush queued events
            SyncService.sync(this);
        }
        navBar = (NavBar) findViewById(R.id.navBar);
        // With no navBar in the layout every later step is skipped; onDestroy, onStart and
        // setOfflineMode check for the null fields this leaves.
        if (navBar == null) {
            return;
        }
        DrawerMenu drawerMenu = (DrawerMenu) findViewById(R.id.mainDrawerMenu);
        drawerMenu.setNavListener(this);

        showNux = intent.getBooleanExtra(EXTRA_NUX, false);
        String navFromExtra = intent.getStringExtra(EXTRA_NAV);
        Nav nav;
        // Priority order: nux forces COURSES, then the intent extra, then the tab saved in
        // preferences.
        if (showNux) {
            nav = Nav.COURSES;
            navBar.setVisibility(View.GONE);
        } else if (navFromExtra != null) {
            nav = Nav.get(navFromExtra);
        } else {
            // no nav given; fall back to the last one stored in preferences
            nav = Nav.get(prefs.getString(EXTRA_NAV, null));
        }
        navBar.attach(this, nav);
        navCached = true;
        // Only the COURSES and TOPICS tabs have a practice stack to restore. An intent uri takes
        // precedence over the cached one.
        if (nav == Nav.COURSES || nav == Nav.TOPICS) {
            Uri data = intent.getData();
            if (data == null) {
                // no uri in the intent; use the cached practice uri if still valid
                data = getCachedUri(prefs, nav);
            }
            // Uri.EMPTY is skipped as well as null, so an empty uri opens no practice screens.
            if (data != null && !data.equals(Uri.EMPTY)) {
                navigatePractice(data);
            }
        }

        offlineIndicator = findViewById(R.id.offlineIndicator);
        offlineModeReceiver = new OfflineModeReceiver(offlineIndicator);
        LocalBroadcastManager.getInstance(this).registerReceiver(offlineModeReceiver,
                SyncService.INTENT_FILTER_OFFLINE_MODE);
        if (SyncService.isOffline()) {
            offlineIndicator.setVisibility(View.VISIBLE);
        }
        navDrawer = (DrawerLayout) findViewById(R.id.navDrawer);
        if (showNux) {
            NuxActivity.start(this);
        }
    }

    /**
     * Returns the cached uri only while its expiry is still in the future: an expiry 1000 ms ahead
     * returns it, while an expiry equal to or before now gives null.
     */
    @Nullable
    private Uri getCachedUri(@NonNull SharedPreferences prefs, @NonNull Nav nav) {
        String cachedUri = nav.getCachedNavUri(prefs);
        long cachedExpiry = nav.getCachedNavExpiry(prefs);
        if (cachedUri != null && cachedExpiry > System.currentTimeMillis()) {
            return Uri.parse(cachedUri);
        }
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A member who still sees the paywall goes through onPurchaseSuccess, the same restart
        // that follows a successful purchase.
        if (navBar != null && User.getInstance(this).isMember() && navBar.hasPaywall()) {
            // user is a member but the paywall is still shown
            onPurchaseSuccess();
        }
    }

    @Override
    public void onBackPressed() {
        // Practice screens are popped first, and the exit logic runs only when nothing was popped.
        if (navigatePracticeBack()) {
            return;
        }
        if (lastBackPressed + BACK_PRESS_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, R.string.confirm_exit, Toast.LENGTH_SHORT).show();
        }
        // The time is recorded on both paths, so a third quick press after an exit attempt still
        // counts as a second press.
        lastBackPressed = System.currentTimeMillis();
    }

    @Override
    protected void upNav() {
        navigatePracticeBack();
    }

    @Override
    protected void onDestroy() {
        // The receiver is null when onUserLoggedIn returned before registering it.
        if (offlineModeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(offlineModeReceiver);
        }
        // Exceptions thrown by the superclass teardown are swallowed so that destruction
        // completes.
        try {
            super.onDestroy();
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PaymentHelper helper = PaymentHelper.getInstance();
        // The payment helper sees every result first, and a result it handles goes no further.
        if (helper.onActivityResult(this, requestCode, resultCode, data, this)) {
            return;
        }
        // Request 91 with RESULT_OK carries the survey's UserCategory; every other result goes to
        // the superclass.
        if (requestCode == 91 && resultCode == RESULT_OK) {
            nuxUserCategory = (UserCategory) data.getSerializableExtra(
                    "org.jalmeza.android.NuxSurveyFragment.UserCategory");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void restart() {
        // The new intent has no extras, so the relaunched instance reads its tab from preferences.
        finish();
        startActivity(getIntent(this));
    }

    @Override
    public NavBar getNavBar() {
        return navBar;
    }

    @Override
    public void openNavMenu() {
        if (navDrawer != null) {
            navDrawer.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void openSearch() {
        try {
            navDrawer.closeDrawers();
            // Search is pushed onto the back stack so that back returns to the previous screen; a
            // commit that throws IllegalStateException (for example after state was saved) is
            // dropped.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mainContent, SearchFragment.Companion.newInstance(), "SearchFragment")
                    .addToBackStack(null)
                    .commit();
        } catch (IllegalStateException e) {
            // ignore
        }
    }

    @Override
    public void navigate(@NonNull Nav nav, boolean manual) {
        // A manual selection is handed to the nav bar, which is responsible for coming back here
        // to build the fragment.
        if (manual) {
            // let the nav bar handle the switch
            navBar.navigate(nav);
            return;
        }
        final BrFragment fragment;
        // Any tab without its own case falls through to TodayFragment.
        switch (nav) {
            case COURSES:
                fragment = CoursesFragment.Companion.newInstance(showNux);
                break;
            case TOPICS:
                fragment = TopicsFragment.Companion.newInstance();
                break;
            case PAYWALL:
                fragment = PaywallFragment.Companion.newInstance(true);
                break;
            case STATS:
                fragment = StatsFragment.Companion_2.newInstance();
                break;
            default:
                fragment = TodayFragment.Companion.newInstance();
        }
        try {
            FragmentManager fm = getSupportFragmentManager();
            // Clearing the whole back stack keeps practice screens from one tab from surviving a
            // switch to another.
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.beginTransaction()
                    .replace(R.id.mainContent, fragment, nav.slug)
                    .commit();
            // Analytics are recorded only from the second navigation on, because the first has no
            // previous tab.
            if (lastNav != null) {
                BrAnalytics.trackAction(this, ANALYTICS_CLICKED_NAV_ITEM, lastNav.slug, nav.slug);
            }
            lastNav = nav;
            // PAYWALL is never saved, so a relaunch that reads the saved tab does not open on the
            // paywall.
            if (nav != Nav.PAYWALL) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                prefs.edit().putString(EXTRA_NAV, nav.slug).apply();
                // Switching back to TOPICS or COURSES restores the practice stack from an
                // unexpired cached uri.
                if ((nav == Nav.TOPICS || nav == Nav.COURSES) && navCached) {
                    Uri cached = getCachedUri(prefs, nav);
                    if (cached != null) {
                        navigatePractice(cached);
                    }
                }
            }
        } catch (IllegalStateException e) {
            // ignore
        }
    }

    @Override
    public void doPurchase(Product product) {
        PaymentHelper.getInstance().purchase(this, product);
    }

    @Override
    public void onPurchaseSuccess() {
        restart();
    }

    @Override
    public void onPurchaseError() {
    }

    @Override
    public void setOfflineMode(boolean offlineMode) {
        if (offlineIndicator != null) {
            offlineIndicator.setVisibility(offlineMode ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Path segments are turned into chained screens. For example, courses/alg/ch2 calls
     * onCourseClicked with (courses, alg), then onCourseChapterClicked with (courses, alg, ch2). A
     * topic uri such as /math/algebra/linear/ch1 opens math/algebra, then the linear subtopic,
     * then chapter ch1. With only three segments the chapter comes from the uri fragment instead.
     */
    private void navigatePractice(@NonNull Uri data) {
        List<String> segments = data.getPathSegments();
        int size = segments.size();
        // The first segment selects the branch. A uri with no path segments is ignored.
        if (size == 0) {
            return;
        }
        String kind = segments.get(0);

        if ("courses".equals(kind) || "explorations".equals(kind)) {
            String slug = size > 1 ? segments.get(1) : null;
            String chapterSlug = size > 2 ? segments.get(2) : null;
            if (slug != null) {
                onCourseClicked(null, kind, slug);
            }
            if (chapterSlug != null) {
                // The chapter screen is opened without text or image and with the fixed colour
                // value given here.
                onCourseChapterClicked(null, null, -4473925,
                        -4473925, kind, slug, chapterSlug);
            }
            return;
        }
        // A topic uri needs at least a kind and a subject; a single segment does nothing.
        if (size < 2) {
            return;
        }
        String subject = segments.get(1);
        String subtopic = size > 2 ? segments.get(2) : null;
        String chapter  = size > 3 ? segments.get(3) : data.getFragment();
        onTopicClicked("", kind, subject);
        if (subtopic != null) {
            onSubtopicClicked("", kind, subject, subtopic);
        }
        if (chapter == null || chapter.isEmpty()) {
            return;
        }
        onChapterClicked(kind, subject, subtopic, chapter);
    }

    private void navigatePractice(@NonNull PracticeNavFragment fragment, @Nullable String tag) {
        try {
            // Each practice screen slides in from the bottom and is added to the back stack. Only
            // quiz screens get a tag.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, 0)
                    .replace(R.id.mainContent, fragment, tag)
                    .addToBackStack(null)
                    .commit();
        } catch (IllegalStateException e) {
            // ignore
        }
    }

    private boolean navigatePracticeBack() {
        final FragmentManager fm = getSupportFragmentManager();
        // With an empty back stack, false is returned so onBackPressed falls through to the exit
        // confirmation.
        if (fm.getBackStackEntryCount() == 0) {
            return false;
        }
        try {
            fm.popBackStack();
            // Popping drops the current tab's cached uri so it is not replayed, and shows the nav
            // bar that nux hid; a null lastNav or navBar makes this return false.
            lastNav.uncacheNav(PreferenceManager.getDefaultSharedPreferences(this));
            navBar.setVisibility(View.VISIBLE);
            return true;
        } catch (IllegalStateException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public void onTopicClicked(String title, String... categories) {
        navigatePractice(SubtopicsFragment.Companion.newInstance(title, categories), null);
    }

    @Override
    public void onSubtopicClicked(String title, String... args) {
        navigatePractice(ChaptersFragment.Companion.newInstance(title, args), null);
        // Preloading uses args[1] and args[2], which navigatePractice fills with the subject and
        // subtopic, so at least three args are required.
        PreloadService.start(this, args[1], args[2]);
    }

    @Override
    public void onChapterClicked(String... args) {
        navigatePractice(QuizzesFragment.Companion.newInstance(args),
                "QuizzesFragment");
    }

    @Override
    public void onCourseClicked(ListItem.Course course, String... args) {
        navigatePractice(CourseChaptersFragment.Companion.newInstance(course, showNux, args), null);
    }

    @Override
    public Nav getCurrentNav() {
        return lastNav;
    }

    @Override
    @Nullable public UserCategory getNuxUserCategory() {
        return nuxUserCategory;
    }

    @Override
    public void onCourseChapterClicked(String text, String image, @ColorInt int primary,
                                       @ColorInt int accent, String... args) {
        navigatePractice(CourseQuizzesFragment.Companion.newInstance(
                text, image, accent, primary, showNux, args), null);
        showNux = false; // nux applies only to the first course chapter opened
    }
}
