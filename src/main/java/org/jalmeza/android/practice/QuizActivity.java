/*
 * Displays one quiz as a swipeable sequence of content pages, with a progress strip, a toolbar
 * menu and a restart control. When the user session is ready, onUserLoggedIn builds the views and
 * starts a loader. The loader id picks the source: the quiz API, or the local cache when offline.
 * ContentLoader fetches on a background thread and records redirect or lock outcomes on the
 * activity. onLoadFinished then either hands the quiz to the pager and progress view, or moves on
 * to another loader, a paywall, or closing the screen. Page changes mark content as viewed and
 * sync interstitial progress, and results from started activities decide whether to restart, leave
 * or open the next quiz.
 */
package org.jalmeza.android.practice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.Calendar;

import org.jalmeza.android.BrActivity;
import org.jalmeza.android.BrFragment;
import org.jalmeza.android.ContentCache;
import org.jalmeza.android.OfflineModeReceiver;
import org.jalmeza.android.R;
import org.jalmeza.android.SyncService;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.RedirectHandler;
import org.jalmeza.android.login.LoginActivity;
import org.jalmeza.android.main.MainActivity;
import org.jalmeza.android.payment.LockedQuizFragment;
import org.jalmeza.android.payment.PaywallActivity;
import org.jalmeza.android.solvable.Solvable;
import org.jalmeza.android.solvable.StreakNotif;
import org.jalmeza.android.solvable.StreakReceiver;
import org.jalmeza.android.url.UrlResolverActivity;
import org.jalmeza.android.utils.BrAsyncTaskLoader;
import org.jalmeza.android.utils.BrUi;
import org.jalmeza.android.utils.BrViewPager;
import org.jalmeza.android.web.WebActivity;

/**
 * Shows the contents of a quiz in a pager, loading the quiz from the API or from the offline cache.
 */
public class QuizActivity extends BrActivity
        implements
        LoaderManager.LoaderCallbacks<Quiz>,
        QuizSolvableFragment.QuizListener,
        QuizContentAdapter.QuizContentCreator,
        RedirectHandler {

    /**
     * Actions set on the intents launched after a quiz: one returns to the chapter list and one
     * opens the next quiz. Both intents are wrapped in the login screen.
     */
    public static final String ACTION_CHAPTERS = "org.jalmeza.android.BackToChapters";
    public static final String ACTION_NEXT_QUIZ = "org.jalmeza.android.NextQuiz";
    /**
     * Preference key holding the time in epoch milliseconds when this screen was last opened.
     * onUserLoggedIn compares it with SWIPE_TUTORIAL_INTERVAL_MILLIS to decide whether to show the
     * swipe tutorial.
     */
    private static final String PREF_SWIPE_TUTORIAL = "org.jalmeza.android.SwipeTutorial";
    /**
     * Query parameter names read from a deep-link Uri in getIntent(Context, Uri).
     */
    private static final String QUERY_CHAPTER = "chapter";
    private static final String QUERY_SUBTOPIC = "subtopic";
    public static final String QUERY_PROBLEM = "problem";
    /**
     * Intent extra keys. validateIntent requires only the quiz slug. The restarting extra is also
     * rewritten at runtime, by restartQuiz and by the loader.
     */
    private static final String BUNDLE_SUBTOPIC_SLUG = "org.briliant.android.SubtopicSlug";
    private static final String BUNDLE_CHAPTER_SLUG = "org.briliant.android.ChapterSlug";
    private static final String BUNDLE_QUIZ_SLUG = "org.briliant.android.QuizSlug";
    protected static final String BUNDLE_PROBLEM_SLUG = "org.briliant.android.ProblemSlug";
    private static final String BUNDLE_RESTARTING = "org.briliant.android.Restarting";
    private static final String BUNDLE_POST_LOGIN = "org.briliant.android.PostLogin";
    private static final String BUNDLE_COURSE_COLOR =
            "org.briliant.android.QuizActivity.CourseColor";
    /**
     * 42 days in milliseconds: 42 * 24 * 60 * 60 gives 3,628,800 seconds as an int. Multiplying by
     * 1000L makes the product a long, 3,628,800,000, which is too large for an int.
     */
    private static final long SWIPE_TUTORIAL_INTERVAL_MILLIS = 42 * 24 * 60 * 60 * 1000L;

    /**
     * Loader ids used with the support LoaderManager. ContentLoader.loadInBackground switches on
     * the same id to choose between cache and network, so each constant is both a loader key and a
     * source selector.
     */
    @Retention(RetentionPolicy.SOURCE)
    protected @interface QuizLoader {
        int QUIZ_API = 0; // default
        /**
         * The loader gives POTW_API no case of its own, so, like QUIZ_API, it goes through the
         * network branch.
         */
        int POTW_API = 1;
        int CACHE = 2;
        /**
         * CACHE_PREFERRED reads the cache first; if the cache has nothing, onLoadFinished switches
         * to QUIZ_API.
         */
        int CACHE_PREFERRED = 3;
    }

    // Error codes
    private static final String ERROR_LOCKED_QUIZ = "b2";

    /**
     * True only between a successful load and the next restart. onCreateOptionsMenu returns it, so
     * the logged-in menu appears only once content is shown.
     */
    private boolean contentLoaded;
    protected BrViewPager contentPager;
    protected QuizContentAdapter contentAdapter;
    private View progressBar;
    protected View restartQuiz;
    /**
     * Pager position saved in onPause. The next onLoadFinished uses it once and then clears it;
     * null means there is no saved position.
     */
    private Integer lastPosition;
    private StreakReceiver streakReceiver;
    private StreakNotif streakNotif;
    private View offlineIndicator;
    private OfflineModeReceiver offlineModeReceiver;
    /**
     * quizLocked and redirected are set by ContentLoader on its background thread before it
     * returns null. onLoadFinished uses them to tell a locked or redirected quiz apart from a
     * plain load failure.
     */
    private boolean quizLocked;
    /**
     * Set when an interstitial page has been viewed. The next page view at a position above 0
     * reads it and clears it.
     */
    private boolean completedInterstitial;
    protected boolean redirected;
    private Quiz quiz;
    private Quiz.PaywallData paywallData;
    /**
     * Gradient layer inside the toolbar's layered background, recolored to the course color. It
     * stays null when the toolbar or the layer is missing, and then setActionbarColor does
     * nothing.
     */
    private GradientDrawable toolbarBackground;
    private Menu menu;
    protected QuizProgress quizProgress;

    /**
     * Passes the course color so the status bar and toolbar are tinted before the quiz loads;
     * onLoadFinished later replaces it with the quiz's own color.
     */
    public static void start(@NonNull Context context,
                             @NonNull Class<? extends QuizActivity> quizActivityClass,
                             @NonNull String subtopicSlug,
                             @NonNull String chapterSlug,
                             @NonNull String quizSlug,
                             @ColorInt int courseColor) {
        Intent starter = getIntent(context, quizActivityClass, subtopicSlug, chapterSlug, quizSlug)
                .putExtra(BUNDLE_COURSE_COLOR, courseColor);
        context.startActivity(starter);
    }

    /**
     * Starts through the fragment, so the fragment, not this activity, receives the result for
     * request code 12.
     */
    public static void start(@NonNull BrFragment fragment,
                             @NonNull Class<? extends QuizActivity> quizActivityClass,
                             @NonNull String subtopicSlug,
                             @NonNull String chapterSlug,
                             @NonNull String quizSlug,
                             @ColorInt int courseColor) {
        Intent starter = getIntent(fragment.requireContext(),
                quizActivityClass,
                subtopicSlug,
                chapterSlug,
                quizSlug)
                .putExtra(BUNDLE_COURSE_COLOR, courseColor);
        fragment.startActivityForResult(starter, 12);
    }

    public static void start(@NonNull Context context, @NonNull String quizSlug) {
        context.startActivity(getIntent(context, quizSlug));
    }

    /**
     * Public entry that targets the base QuizActivity class and carries only the quiz slug.
     */
    public static Intent getIntent(@NonNull Context context, @NonNull String quizSlug) {
        return getIntent(context, QuizActivity.class, quizSlug);
    }

    /**
     * Every intent builder here ends in this method. It sets the quiz slug extra, the one extra
     * that validateIntent checks.
     */
    protected static Intent getIntent(@NonNull Context context,
                                      @NonNull Class<? extends QuizActivity> quizActivityClass,
                                      @NonNull String quizSlug) {
        return new Intent(context, quizActivityClass)
                .putExtra(BUNDLE_QUIZ_SLUG, quizSlug);
    }

    private static Intent getIntent(@NonNull Context context,
                                    @NonNull Class<? extends QuizActivity> quizActivityClass,
                                    @NonNull String subtopicSlug,
                                    @NonNull String chapterSlug,
                                    @NonNull String quizSlug) {
        return getIntent(context, quizActivityClass, quizSlug)
                .putExtra(BUNDLE_SUBTOPIC_SLUG, subtopicSlug)
                .putExtra(BUNDLE_CHAPTER_SLUG, chapterSlug);
    }

    public static Intent getIntent(@NonNull Context context,
                                   String subtopicSlug,
                                   @NonNull String chapterSlug,
                                   @NonNull String quizSlug) {
        return getIntent(context, QuizActivity.class, subtopicSlug, chapterSlug, quizSlug);
    }

    /**
     * The post-login flag makes onUserLoggedIn use the QUIZ_API loader even when SyncService
     * reports offline.
     */
    private static Intent getPostLoginIntent(@NonNull Context context,
                                             @NonNull String subtopicSlug,
                                             @NonNull String chapterSlug,
                                             @NonNull String quizSlug) {
        return getIntent(context, subtopicSlug, chapterSlug, quizSlug)
                .putExtra(BUNDLE_POST_LOGIN, true);
    }

    /**
     * Deep-link builder. The last path segment becomes the quiz slug, and the subtopic, chapter
     * and problem query parameters are copied only when present. For example, a Uri whose last
     * segment is quiz-a with chapter=ch-b gives quiz slug quiz-a, chapter ch-b, and no subtopic or
     * problem extra.
     */
    public static Intent getIntent(@NonNull Context context, @NonNull Uri uri) {
        Intent intent = QuizActivity.getIntent(context, uri.getLastPathSegment());
        String subtopicSlug = uri.getQueryParameter(QUERY_SUBTOPIC);
        if (subtopicSlug != null) {
            intent.putExtra(BUNDLE_SUBTOPIC_SLUG, subtopicSlug);
        }
        String chapterSlug = uri.getQueryParameter(QUERY_CHAPTER);
        if (chapterSlug != null) {
            intent.putExtra(BUNDLE_CHAPTER_SLUG, chapterSlug);
        }
        String problemUrl = uri.getQueryParameter(QUERY_PROBLEM);
        if (problemUrl != null) {
            intent.putExtra(BUNDLE_PROBLEM_SLUG, problemUrl);
        }
        return intent;
    }

    @Override
    protected final void onUserLoggedIn() {
        // The layout must be set first, because every findViewById call below depends on it.
        setContentView(getLayout());
        Toolbar toolbar = findViewById(R.id.toolbarQuiz);
        if (toolbar != null) {
            // The casts assume the toolbar background is a LayerDrawable whose
            // solvable_actionbar_bg layer is a GradientDrawable.
            LayerDrawable layerDrawable = (LayerDrawable) toolbar.getBackground();
            if (layerDrawable != null) {
                toolbarBackground = (GradientDrawable) layerDrawable.findDrawableByLayerId(
                        R.id.solvable_actionbar_bg
                );
            }
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        Intent intent = getIntent();
        // The intent is checked before any loader starts. Without a quiz slug the screen shows a
        // generic error and closes.
        if (!validateIntent(intent)) {
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        quizProgress = findViewById(R.id.quizProgress);
        restartQuiz = findViewById(R.id.tvQuizRestart);
        if (restartQuiz != null) {
            final QuizActivity activity = this;
            // Restarting uses the API loader, so while offline the tap only shows the offline
            // message.
            restartQuiz.setOnClickListener(view -> {
                if (SyncService.isOffline()) {
                    Toast.makeText(activity, R.string.offline_offline, Toast.LENGTH_SHORT).show();
                } else {
                    activity.restartQuiz();
                }
            });
        }
        progressBar = findViewById(R.id.pbLoading);
        contentAdapter = new QuizContentAdapter(getSupportFragmentManager(), this);
        contentPager = findViewById(R.id.vpContent);
        contentPager.setAdapter(contentAdapter);
        // Selecting a page routes to the private onPageSelected; any change in scroll state hides
        // the soft keyboard.
        contentPager.addOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        QuizActivity.this.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        BrUi.hideKeyboard(QuizActivity.this);
                    }
                });
        // Loader choice: after login, always the API; when offline, the cache; otherwise the
        // subclass's getDefaultLoader. initLoader reuses an existing loader with the same id
        // instead of starting a new one.
        int loaderId = QuizLoader.QUIZ_API;
        if (intent.getBooleanExtra(BUNDLE_POST_LOGIN, false)) {
            loaderId = QuizLoader.QUIZ_API;
        } else if (SyncService.isOffline()) {
            loaderId = QuizLoader.CACHE;
        } else {
            loaderId = getDefaultLoader();
        }
        getSupportLoaderManager().initLoader(loaderId, null, this);
        final SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(QuizActivity.this);
        // The stored default of 0 makes the first open show the tutorial. The timestamp is
        // rewritten on every open, so it measures time since the last visit, not since the last
        // tutorial. For example, opens on day 0 and day 30 show it only on day 0, and it is next
        // due after day 72.
        final long lastTutorialTipMillis = preferences.getLong(PREF_SWIPE_TUTORIAL, 0);
        final long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        if (currentTimeMillis - lastTutorialTipMillis > SWIPE_TUTORIAL_INTERVAL_MILLIS) {
            showSwipeTutorial();
        }
        preferences.edit().putLong(PREF_SWIPE_TUTORIAL, currentTimeMillis).apply();
        offlineIndicator = findViewById(R.id.offlineIndicator);
        // The offline receiver is registered here and unregistered in onDestroy. The streak
        // receiver is only created here; onResume and onPause register and unregister it.
        offlineModeReceiver = new OfflineModeReceiver(offlineIndicator);
        LocalBroadcastManager.getInstance(this).registerReceiver(
                offlineModeReceiver,
                SyncService.INTENT_FILTER_OFFLINE_MODE
        );
        streakNotif = findViewById(R.id.streakNotif);
        streakReceiver = new StreakReceiver(streakNotif);
        // Initial color from the launching intent, falling back to primary_dark.
        @ColorInt int color = intent.getIntExtra(
                BUNDLE_COURSE_COLOR,
                BrUi.getColor(this, R.color.primary_dark)
        );
        setStatusBarColor(color);
        setActionbarColor(color);
    }

    /**
     * Any exception from the window call is swallowed, so the status bar keeps its current color.
     */
    void setStatusBarColor(@ColorInt int color) {
        try {
            Window window = getWindow();
            window.setStatusBarColor(color);
        } catch (Exception ignored) {
        }
    }

    void setActionbarColor(@ColorInt int color) {
        if (toolbarBackground != null) {
            toolbarBackground.setColor(color);
        }
    }

    /**
     * Dereferences restartQuiz directly, so it relies on the layout containing tvQuizRestart.
     */
    protected void setRestartQuizVisibility(boolean visible) {
        restartQuiz.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Subclasses can override this to require more extras. A missing slug is reported to analytics
     * as an exception.
     */
    protected boolean validateIntent(@NonNull Intent intent) {
        if (!intent.hasExtra(BUNDLE_QUIZ_SLUG)) {
            BrAnalytics.trackException(new NullPointerException("null quiz slug"));
            return false;
        }
        return true;
    }

    /**
     * Subclasses may return another QuizLoader id. It is used only when online and when not
     * arriving from login.
     */
    protected int getDefaultLoader() {
        return QuizLoader.QUIZ_API;
    }

    @Override
    protected final void onUserLoggedOut(Bundle error) {
        // A logout rebuilds the whole screen through the same path as a login.
        onUserLoggedIn();
    }

    /**
     * Hook for subclasses to add menu items once a quiz is loaded; it does nothing by default.
     */
    protected void onPrepareOptionsMenu(Menu menu, @NonNull Quiz quiz) {
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so onPageSelected can refresh item visibility on each page change.
        this.menu = menu;
        // The quiz menu is inflated only for a logged-in quiz. Returning contentLoaded keeps it
        // hidden until loading finishes. A NullPointerException during inflation falls back to the
        // default menu.
        if (quiz != null && quiz.loggedIn) {
            try {
                getMenuInflater().inflate(R.menu.quiz, this.menu);
            } catch (NullPointerException ignored) {
                return super.onCreateOptionsMenu(this.menu);
            }
            return contentLoaded;
        }
        return super.onCreateOptionsMenu(this.menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        this.menu = menu;
        // Items are adjusted only once the pager has attached child pages.
        if (contentPager != null && contentPager.getChildCount() != 0) {
            int currentItem = contentPager.getCurrentItem();

            QuizSolvableFragment fragment = contentAdapter.getFragment(currentItem);
            // A fragment from the adapter means the current page is a solvable. Report is shown
            // for such pages, and save is shown only when the quiz type is also potw_quiz.
            boolean isSolvableFragment = fragment != null;

            MenuItem reportItem = menu.findItem(R.id.action_report);
            if (reportItem != null) {
                reportItem.setVisible(isSolvableFragment);
            }

            MenuItem savedSetsItem = menu.findItem(R.id.action_save);
            if (savedSetsItem != null) {
                savedSetsItem.setVisible(
                        isSolvableFragment && quiz != null && ("potw_quiz".equals(quiz.type))
                );
            }
        }

        // Allow subclasses to override the callback and show extra options
        if (quiz != null) {
            onPrepareOptionsMenu(menu, quiz);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_restart:
                // Restart asks for confirmation, and only when online, because it reloads from the
                // API.
                if (SyncService.isOffline()) {
                    Toast.makeText(this, R.string.offline_offline, Toast.LENGTH_SHORT).show();
                } else {
                    final QuizActivity activity = this;
                    new AlertDialog.Builder(this, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
                            .setMessage(R.string.practice_nav_restart_confirm)
                            .setPositiveButton(
                                    R.string.practice_nav_restart_ok,
                                    (dialog, which) -> activity.restartQuiz()
                            )
                            .setNegativeButton(R.string.practice_nav_restart_cancel, null)
                            .show();
                }
                return true;
            case R.id.action_report:
                QuizSolvableFragment fragment = contentAdapter.getFragment(
                        contentPager.getCurrentItem()
                );
                if (fragment != null) {
                    fragment.reportSolvable();
                }
                break;
            case R.id.action_save:
                int currentItem = contentPager.getCurrentItem();
                // Checks the bounds and the content type before casting to Solvable. It then opens
                // the web page of saved sets for that problem's slug.
                if (quiz != null &&
                        quiz.contents != null &&
                        currentItem < quiz.contents.length &&
                        "solvable".equals(((Content) quiz.contents[currentItem]).type)) {
                    Solvable solvable = (Solvable) quiz.contents[currentItem];
                    startActivity(
                            WebActivity.getIntent(this, new BrUrlBuilder()
                                    .setWeb()
                                    .setPath("problems", solvable.getSlug(), "saved_sets")
                                    .toString())
                    );
                }
                break;
            case android.R.id.home:
                // Leaving a quiz taken while logged out clears SyncService state. super then
                // performs the normal up navigation.
                if (quiz != null && !quiz.loggedIn) {
                    SyncService.clear(this);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Registered on every resume and unregistered in onPause, so streak broadcasts arrive only
        // while the screen is in the foreground.
        if (streakReceiver != null) {
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(streakReceiver, SyncService.INTENT_FILTER_STREAK_NOTIF);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showSwipeTutorial() {
        // A ViewStub can be inflated only once. If the stub is missing, or was already replaced by
        // its inflated view, nothing happens.
        ViewStub stub = findViewById(R.id.stubQuizSwipeTutorial);
        if (stub == null) return;
        final View view = stub.inflate();
        view.setOnTouchListener(
                new View.OnTouchListener() {
                    // Raw screen x of the last processed touch. Each move is measured against it.
                    private int x = 0;

                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(final View v, MotionEvent event) {
                        final RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) v.getLayoutParams();
                        switch (event.getAction()) {
                            // Consuming the down event is needed to receive the later move and up
                            // events of the same gesture.
                            case MotionEvent.ACTION_DOWN:
                                this.x = (int) event.getRawX();
                                return true;
                            // On release, a drag past a quarter of the view's width dismisses it;
                            // a shorter drag snaps it back. For example, with a width of 800 the
                            // threshold is 200: a right margin of 250 slides the view out, and 150
                            // resets the margins to 0.
                            case MotionEvent.ACTION_UP:
                                final int width = v.getWidth();
                                if (params.rightMargin > width / 4) {
                                    Animation animation =
                                            AnimationUtils.loadAnimation(
                                                    QuizActivity.this,
                                                    R.anim.slide_out_left
                                            );
                                    int height = v.getHeight();
                                    // Initializes with the view's size so the animation can
                                    // resolve size-relative values before it starts.
                                    animation.initialize(width, height, width, height);
                                    animation.setAnimationListener(
                                            new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {
                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    // The view is hidden only when the animation ends,
                                                    // so the slide plays in full first.
                                                    v.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {
                                                }
                                            });
                                    v.startAnimation(animation);
                                } else {
                                    params.setMargins(0, 0, 0, 0);
                                    v.setLayoutParams(params);
                                }
                                return true;
                            case MotionEvent.ACTION_MOVE:
                                final float currentX = event.getRawX();
                                // Dragging shifts the view left by lowering the left margin and
                                // raising the right margin by the same amount. It moves only while
                                // the left margin would stay below 0, so rightward drags past the
                                // start are ignored. For example, a move from x=500 to x=420 gives
                                // deltaX=-80, left margin -80 and right margin 80.
                                final int deltaX = (int) (currentX - this.x);
                                if (params.leftMargin + deltaX < 0) {
                                    params.setMargins(
                                            params.leftMargin + deltaX,
                                            0,
                                            params.rightMargin - deltaX,
                                            0
                                    );
                                    this.x = (int) currentX;
                                    v.setLayoutParams(params);
                                    return true;
                                }
                                break;
                            default:
                        }
                        return false;
                    }
                });
        view.setVisibility(View.VISIBLE);
    }

    private void restartQuiz() {
        // Puts the screen back into its loading state. Clearing contentLoaded and invalidating the
        // menu hide the quiz menu until the reload finishes.
        contentLoaded = false;
        setRestartQuizVisibility(false);
        invalidateOptionsMenu();
        quizProgress.setVisibility(View.GONE);
        contentPager.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The restarting flag is stored on the activity's intent, so the next API request sends
        // it. ContentLoader resets it to false after reading it, so only one request carries it.
        getIntent().putExtra(BUNDLE_RESTARTING, true);
        // restartLoader discards any earlier QUIZ_API loader and its result, and always fetches
        // from the network.
        getSupportLoaderManager().restartLoader(QuizLoader.QUIZ_API, null, this);
    }

    @Override
    @NonNull
    public Loader<Quiz> onCreateLoader(int id, Bundle bundle) {
        // One loader class serves every QuizLoader id; it reads its id in loadInBackground.
        return new ContentLoader(this);
    }

    @Override
    public final void onLoadFinished(Loader<Quiz> loader, Quiz quiz) {
        int loaderId = loader.getId();
        // Success needs both a quiz and its contents. Anything else goes down the fallback chain
        // below.
        if (quiz != null && quiz.contents != null) {
            this.quiz = quiz;
            final int color = quiz.getCourseColor(BrUi.getColor(this, R.color.primary_dark));
            setStatusBarColor(color);
            setActionbarColor(color);
            onContentAvailable(quiz);
            SyncService.openQuiz(this, quiz.subtopicSlug, quiz.chapterSlug, getQuizSlug(),
                    quiz.contents);
            // Position priority: the quiz's startIndex if it is in range, otherwise the position
            // saved in onPause, otherwise the first unfinished content from getNextContent(-1).
            // For example, with 5 contents a startIndex of 7 is ignored, and if nothing was saved
            // and the next content is 2, the pager opens at 2. If no unfinished content remains,
            // only the restart control is shown.
            Integer lastPosition = this.lastPosition;
            if (lastPosition == null) {
                lastPosition = contentAdapter.getNextContent(-1);
            }
            if (quiz.startIndex != null && quiz.startIndex < quiz.contents.length) {
                contentPager.setCurrentItem(quiz.startIndex, true);
            } else if (lastPosition == null) {
                setRestartQuizVisibility(true);
            } else if (lastPosition < contentAdapter.getCount()) {
                int currentPosition = contentPager.getCurrentItem();
                contentPager.setCurrentItem(lastPosition, true);
                if (lastPosition == currentPosition) {
                    // The pager doesn't report a selection when the item is unchanged.
                    onPageSelected(lastPosition);
                }
            }
            // The saved position is used once, so a later restart starts from the quiz's own
            // state.
            this.lastPosition = null;
            progressBar.setVisibility(View.GONE);
            contentPager.setVisibility(View.VISIBLE);
            contentLoaded = true;
            invalidateOptionsMenu();
            quizProgress.setVisibility(View.VISIBLE);
            // The offline indicator is forced on only when the data came from the CACHE loader.
            if (loaderId == QuizLoader.CACHE && offlineIndicator != null) {
                offlineIndicator.setVisibility(View.VISIBLE);
            }
            BrAnalytics.trackContent(this, "quiz", quiz.slug, quiz.topicSlug);
        } else if (loaderId == QuizLoader.QUIZ_API) {
            LoaderManager loaderManager = getSupportLoaderManager();
            loaderManager.restartLoader(QuizLoader.CACHE, null, this);
            loaderManager.destroyLoader(QuizLoader.QUIZ_API);
        } else if (loaderId == QuizLoader.CACHE_PREFERRED) {
            LoaderManager loaderManager = getSupportLoaderManager();
            loaderManager.restartLoader(QuizLoader.QUIZ_API, null, this);
            loaderManager.destroyLoader(QuizLoader.CACHE_PREFERRED);
        } else if (quizLocked) {
            if (paywallData != null) {
                // With paywall data from the response, the screen navigates up and opens the
                // paywall. Otherwise it shows the locked-quiz dialog, committed even if the
                // activity's state was already saved.
                upNav();
                PaywallActivity.start(this, paywallData);
            } else {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(
                                LockedQuizFragment.Companion
                                        .newInstance(null, null, new LockedQuizFragment.LockedQuizListener() {
                                            @Override
                                            public void onPositive() {
                                                QuizActivity.this.upNav();
                                                startActivity(PaywallActivity.getIntent(QuizActivity.this));
                                            }

                                            @Override
                                            public void onNegative() {
                                                QuizActivity.this.upNav();
                                            }
                                        }, false),
                                "LockedQuizDialog")
                            .commitAllowingStateLoss();
            }
        } else if (!redirected) {
            Toast.makeText(this, R.string.offline_offline, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public final void onLoaderReset(@NonNull Loader<Quiz> loader) {
    }

    void onContentAvailable(@NonNull Quiz quiz) {
        final QuizActivity activity = this;
        // Tapping a position in the progress view scrolls the pager there. The progress view and
        // the adapter receive the same contents array, so their positions match.
        quizProgress.setNavListener(
                position -> activity.contentPager.setCurrentItem(position, true)
        );
        quizProgress.setQuizContent(quiz.contents);
        contentAdapter.setData(quiz, quiz.contents);
    }

    @Override
    public final void redirect(String url) {
        // Opens the resolver for the target URL and closes this quiz.
        startActivity(UrlResolverActivity.resolveUrl(this, url));
        finish();
    }

    /**
     * Called by the pager listener, and directly by onLoadFinished when the restored item does not
     * change.
     */
    private void onPageSelected(int position) {
        quizProgress.setSelectedPosition(position);
        Content content = contentAdapter.getContent(position);
        if (content != null) {
            final String quizSlug = getQuizSlug();
            // Content.view reports back through this listener. Viewing an interstitial also marks
            // that position completed in the progress view and arms completedInterstitial.
            content.view(this, quizSlug, new Content.ContentListener() {
                @Override
                public void onSolvableViewed() {
                    completePreviousInterstitial(position);
                }

                @Override
                public void onInterstitialViewed() {
                    completePreviousInterstitial(position);
                    onSolvableCompleted(position);
                    completedInterstitial = true;
                }

                // Checks the page just before the newly viewed one, not necessarily the page the
                // user came from. For example, after viewing an interstitial at 3, viewing 4 marks
                // content 3 as continued and syncs it. The flag is cleared only when position is
                // above 0.
                private void completePreviousInterstitial(final int position) {
                    if (completedInterstitial && position > 0) {
                        Content prevContent = contentAdapter.getContent(position - 1);
                        if (prevContent instanceof Interstitial) {
                            Interstitial interstitial = (Interstitial) prevContent;
                            interstitial.continued = true;
                            if (interstitial.id != 0 && interstitial.connectionId != 0) {
                                // Only interstitials with ids can be synced.
                                SyncService.continueInterstitial(
                                        QuizActivity.this,
                                        quizSlug,
                                        interstitial.id,
                                        interstitial.connectionId
                                );
                            }
                        }
                        completedInterstitial = false;
                    }
                }
            });
        }
        if (streakNotif != null) {
            streakNotif.setVisibility(View.GONE);
        }
        // Refreshes report and save visibility for the new page.
        if (menu != null) {
            onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public final void onNextSolvable() {
        // A null next content means nothing is left to solve, so the end state opens instead of
        // moving the pager.
        Integer nextContent = contentAdapter.getNextContent(contentPager.getCurrentItem());
        if (nextContent == null) {
            showEndstate();
        } else if (nextContent < contentAdapter.getCount()) {
            contentPager.setCurrentItem(nextContent, true);
            // Assumes quiz is loaded, which holds once pages exist.
            String path = "/practice/" + quiz.slug;
            BrAnalytics.trackAction(this, "clicked_continue", path, path);

        }
    }

    @Override
    public final void onSolvableCompleted(int position) {
        // Only the progress view is updated here; page content is not touched.
        quizProgress.setContentCompleted(position);
    }

    @Override
    public final String getQuizSlug() {
        // The intent extra is the single source of the slug for the loader, SyncService and
        // analytics.
        return getIntent().getStringExtra(BUNDLE_QUIZ_SLUG);
    }

    @Override
    public final Solvable getSolvable(int position) {
        // The caller must pass a position holding a Solvable, or the cast fails with
        // ClassCastException. getInterstitial below has the same rule for Interstitial.
        return (Solvable) contentAdapter.getContent(position);
    }

    @Override
    public final Interstitial getInterstitial(int position) {
        return (Interstitial) contentAdapter.getContent(position);
    }

    @Override
    public Quiz getQuiz() {
        return quiz;
    }

    @Override
    public final StreakNotif getStreakNotif() {
        return streakNotif;
    }

    @Override
    public final boolean isQuizCompleted() {
        // Asking for the next content from before position 0 and getting null means every item is
        // done.
        return contentAdapter.getNextContent(-1) == null;
    }

    private boolean previousSolvable() {
        if (contentPager == null) {
            return false;
        }
        // Steps back one page. At the first page, or without a pager, it returns false so
        // onBackPressed uses the default back action.
        int position = contentPager.getCurrentItem() - 1;
        if (position >= 0) {
            contentPager.setCurrentItem(position, true);
            return true;
        }
        return false;
    }

    protected void showEndstate() {
        // Passes the number of wrong answers counted by the adapter, and offers the restart
        // control once the end state is shown.
        EndstateActivity.start(this, quiz, contentAdapter.getNumWrong());
        setRestartQuizVisibility(true);
    }

    @Override
    public final void onBackPressed() {
        if (!previousSolvable()) {
            super.onBackPressed();
        }
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request 0: a successful result navigates up.
            case 0:
                if (resultCode == RESULT_OK) {
                    upNav();
                }
                break;
            case 10:
                switch (resultCode) {
                    // Result 103 sets the same result for this activity's caller. With no break it
                    // then runs the 100 branch: close, and for a logged-out quiz open login
                    // leading back to the chapter list. It then falls into the RESULT_CANCELED
                    // break.
                    case 103:
                        setResult(103);
                    case 100:
                        finish();
                        if (quiz != null && !quiz.loggedIn) {
                            // Show signup screen leading back to the chapter list.
                            startActivity(
                                    LoginActivity.getIntent(
                                            this,
                                            MainActivity.getIntent(
                                                    this,
                                                    new Uri.Builder()
                                                            .appendEncodedPath(quiz.subjectSlug)
                                                            .appendEncodedPath(quiz.topicSlug)
                                                            .appendEncodedPath(quiz.subtopicSlug)
                                                            .encodedFragment(quiz.chapterSlug)
                                                            .build()
                                            ).setAction(ACTION_CHAPTERS)
                                    )
                            );
                        }
                    case RESULT_CANCELED:
                        break;
                    // Result 101 clears logged-out sync state and then reloads the quiz from the
                    // API.
                    case 101:
                        if (quiz != null && !quiz.loggedIn) {
                            SyncService.clear(this);
                        }
                        restartQuiz();
                        break;
                    // Result 102 opens the next quiz. A logged-out user goes through login first,
                    // a locked quiz opens the paywall or the locked dialog, and otherwise the next
                    // quiz starts with the post-login flag so it loads from the API.
                    case 102:
                        if (quiz == null || quiz.nextQuiz == null) {
                            finish();
                        } else {
                            if (!quiz.loggedIn) {
                                // Show signup screen if nextQuiz is valid.
                                startActivity(
                                        LoginActivity.getIntent(
                                                this,
                                                getPostLoginIntent(
                                                        this,
                                                        quiz.nextQuiz.subtopicSlug,
                                                        quiz.nextQuiz.chapterSlug,
                                                        quiz.nextQuiz.slug
                                                ).setAction(QuizActivity.ACTION_NEXT_QUIZ)
                                        )
                                );
                                finish();
                            } else if (quiz.nextQuiz.locked) {
                                if (quiz.nextQuiz.paywallData != null) {
                                    PaywallActivity.start(this, quiz.nextQuiz.paywallData);
                                    BrAnalytics.trackBlockedChapter(this, quiz.nextQuiz.chapterSlug, new Uri.Builder()
                                            .appendPath("practice")
                                            .appendPath(quiz.slug)
                                            .toString()
                                    );
                                } else {
                                    getSupportFragmentManager()
                                            .beginTransaction()
                                            .add(
                                                    LockedQuizFragment.Companion
                                                            .newInstance(
                                                                    quiz.nextQuiz.name,
                                                                    quiz.nextQuiz.marketingCopy,
                                                                    new LockedQuizFragment.LockedQuizListener() {
                                                                        @Override
                                                                        public void onPositive() {
                                                                            PaywallActivity.start(QuizActivity.this);
                                                                        }

                                                                        @Override
                                                                        public void onNegative() {
                                                                            QuizActivity.this.finish();
                                                                        }
                                                                    },
                                                                    false),
                                                    "LockedQuizDialog")
                                            .commitAllowingStateLoss();
                                    BrAnalytics.trackBlockedQuiz(
                                            this,
                                            quiz.nextQuiz.slug,
                                            new Uri.Builder()
                                                    .appendPath("practice")
                                                    .appendPath(quiz.slug)
                                                    .toString(),
                                            quiz.nextQuiz.chapterSlug
                                    );
                                }
                            } else {
                                startActivity(
                                        getPostLoginIntent(
                                                this,
                                                quiz.nextQuiz.subtopicSlug,
                                                quiz.nextQuiz.chapterSlug,
                                                quiz.nextQuiz.slug
                                        )
                                );
                                finish();
                            }
                        }
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        if (contentPager != null) {
            // Saving the position here lets onLoadFinished return to the same page after a reload.
            lastPosition = contentPager.getCurrentItem();
        }
        if (streakReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(streakReceiver);
        }
    }

    @Override
    protected final void onStop() {
        super.onStop();
        // Stores the current quiz, which may still be null, with false as the second argument; the
        // loader stores fresh API data with true.
        ContentCache.getInstance(this).storeQuiz(quiz, false);
    }

    @Override
    protected final void onDestroy() {
        // Paired with the registration in onUserLoggedIn. The check covers an early finish before
        // that registration.
        if (offlineModeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(offlineModeReceiver);
        }
        super.onDestroy();
    }

    @Override
    @NonNull
    public BrFragment createQuizContentFragment(@NonNull Content content,
                                                @NonNull Quiz quiz,
                                                int position) {
        // Each content item builds its own page fragment for its position.
        return content.newFragment(quiz, position);
    }

    @Nullable
    @Override
    public BrViewPager getParentPager() {
        return contentPager;
    }

    @Override
    protected final Bundle allowRecreate(Bundle savedInstanceState) {
        // Returns null for any saved state passed in.
        return null;
    }

    @LayoutRes
    int getLayout() {
        // Package-private, so subclasses in this package can supply another layout with the same
        // view ids.
        return R.layout.quiz_activity;
    }

    private static final class ContentLoader extends BrAsyncTaskLoader<Quiz> {
        /**
         * A weak reference lets a slow background load finish without keeping a closed activity
         * alive. In that case the loader returns null.
         */
        private final WeakReference<QuizActivity> activityRef;

        ContentLoader(QuizActivity activity) {
            super(activity);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Quiz loadInBackground() {
            QuizActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }
            // Both cache ids read the stored quiz by slug. Every other id, including POTW_API,
            // uses the network request below.
            switch (getId()) {
                case QuizLoader.CACHE:
                case QuizLoader.CACHE_PREFERRED:
                    return ContentCache.getInstance(activity).getQuiz(activity.getQuizSlug());
                default:
                    Intent intent = activity.getIntent();
                    String subtopicSlug = intent.getStringExtra(BUNDLE_SUBTOPIC_SLUG);
                    String chapterSlug = intent.getStringExtra(BUNDLE_CHAPTER_SLUG);
                    String quizSlug = intent.getStringExtra(BUNDLE_QUIZ_SLUG);
                    // Reads the restarting flag and clears it at once, so a retry or a later load
                    // does not repeat the restart.
                    boolean restarting = intent.getBooleanExtra(BUNDLE_RESTARTING, false);
                    intent.putExtra(BUNDLE_RESTARTING, false);
                    String problemSlug = intent.getStringExtra(BUNDLE_PROBLEM_SLUG);
                    BrApiResponse response = new QuizRequest(
                            subtopicSlug,
                            chapterSlug,
                            quizSlug,
                            problemSlug,
                            restarting,
                            activity
                    ).getResponse();
                    // Successful data is cached with true before it is returned.
                    if (response.isSuccessful()) {
                        ContentCache.getInstance(activity).storeQuiz((Quiz) response.data, true);
                        return (Quiz) response.data;
                    } else if (response.isRedirect()) {
                        // Outcome flags are written to the activity before returning null, so
                        // onLoadFinished can choose between redirect, paywall and failure.
                        activity.redirected = true;
                    } else if (ERROR_LOCKED_QUIZ.equals(response.errorField)) {
                        activity.quizLocked = true;
                        activity.paywallData = response.data != null
                                ? ((Quiz) response.data).paywallData
                                : null;
                    }
                    // Every failure, whatever its kind, returns null.
                    return null;
            }
        }
    }
}
