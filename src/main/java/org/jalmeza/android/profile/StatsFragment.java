/*
 * Hosts the React Native stats screen. It builds a ReactInstanceManager for the bundled
 * JavaScript, runs StatsRequest calls on loader threads, and forwards each successful result to
 * JavaScript as a device event. Loader threads and the JS bridge share the fragment's lock,
 * destroyed flag and reactManager. A worker that finishes before the React context exists blocks
 * on the lock until componentDidMount or onDestroy wakes it. JavaScript calls back through
 * StatsModule to load details or a topic, open URLs, show the quiz link and log analytics. The
 * host activity must implement StatsListener and DefaultHardwareBackBtnHandler, which onAttach
 * enforces before any cast relies on them.
 */
package org.jalmeza.android.profile;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jalmeza.android.BrAsyncTaskLoader;
import org.jalmeza.android.R;
import org.jalmeza.android.UrlResolverActivity;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.analytics.BrMixpanel;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.main.MainFragment;

public final class StatsFragment extends MainFragment implements LoaderManager.LoaderCallbacks<BrApiResponse<StatsRequest.Data>> {

    private static final String ANALYTICS_SELECT_ZOOM = "stats_click_chart_zoom";
    private static final String ANALYTICS_DATA_ZOOM = "zoom";
    private static final String ANALYTICS_SELECT_TOPIC = "stats_select_topic";
    private static final String ANALYTICS_CLICK_BLURRED_CHART = "stats_click_show_example_chart";
    private static final String ANALYTICS_CLICK_EXAMPLE_CHART = "stats_click_b2_example_chart";
    private static final String ANALYTICS_CLICK_DETAIL = "stats_click_detail";
    private static final String ANALYTICS_CLICK_LOCKED_QUIZ = "stats_click_locked_quiz";
    private static final String ANALYTICS_CLICK_ATTEMPTS_GRID = "stats_click_attempts_grid";
    private static final String ANALYTICS_CLICK_B2 = "stats_click_b2";

    /**
     * Package-visible so StatsQuizLink logs its clicked URL under the same property key.
     */
    static final String ANALYTICS_DATA_PATH = "path";
    private static final String ANALYTICS_DATA_SLUG = "slug";
    private static final String ANALYTICS_DATA_DATE = "date";

    /**
     * Loader ids that requestStats switches on to pick the endpoint; LOADER_STATS takes the
     * default branch. Restarting one id replaces only that kind of load.
     */
    private static final int LOADER_STATS = 0;
    private static final int LOADER_TRIES = 1;
    private static final int LOADER_DETAILS = 2;
    private static final int LOADER_TOPIC = 3;

    /**
     * Keys for the loader argument bundles: the topic slug for LOADER_TOPIC and the date for
     * LOADER_DETAILS.
     */
    private static final String BUNDLE_TOPIC = "org.jalmeza.android.Topic";
    private static final String BUNDLE_DATE = "org.jalmeza.android.Date";

    /**
     * Component name handed to startReactApplication; the JavaScript bundle has to register a
     * component under this same name.
     */
    private static final String REACT_COMPONENT = "StatsFragment";

    /**
     * Spinner that stays visible until JavaScript reports componentDidMount.
     */
    private View progress;
    private ReactInstanceManager reactManager;
    /**
     * Guards destroyed and is the monitor that loader threads wait on in requestStats;
     * componentDidMount and onDestroy notify it.
     */
    private final Object lock = new Object();
    /**
     * Set in onDestroy so that waiting loader threads stop waiting for a React context that will
     * not come.
     */
    private boolean destroyed;
    /**
     * Slug from the last topic block delivered to JavaScript; onResume reloads it so the topic
     * view is refreshed on return.
     */
    private String lastTopic;

    public static StatsFragment newInstance() {
        return new StatsFragment();
    }

    /**
     * Checks both host interfaces up front, so the unchecked casts in onCreateView, onResume and
     * StatsModule cannot fail later with a less clear error.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!(activity instanceof StatsListener)) {
            throw new ClassCastException("Parent Activity does not implement StatsListener interface");
        }

        if (!(activity instanceof DefaultHardwareBackBtnHandler)) {
            throw new ClassCastException("Parent Activity does not implement DefaultHardwareBackBtnHandler interface");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initLoader reuses a loader that already exists for the id and redelivers its last
        // result, so a recreated view does not refetch stats and tries.
        LoaderManager loaderManager = getLoaderManager();
        loaderManager.initLoader(LOADER_STATS, null, this);
        loaderManager.initLoader(LOADER_TRIES, null, this);

        View rootView = inflater.inflate(R.layout.stats_fragment, container, false);
        progress = rootView.findViewById(R.id.stats_progress);

        Activity activity = getActivity();
        ReactNativeContainer reactContainer = (ReactNativeContainer) rootView.findViewById(R.id.stats_container);
        reactContainer.setStatsListener((StatsListener) activity);
        ReactRootView reactRootView = (ReactRootView) rootView.findViewById(R.id.react_root_view);

        // A recreated view gets a fresh React instance, so the instance from the previous view is
        // torn down first.
        if (reactManager != null) {
            reactManager.destroy();
        }
        // Loads the JavaScript from the packaged asset with developer support off, registers
        // StatsModule through StatsReactPackage, and starts already in the RESUMED state.
        reactManager = ReactInstanceManager.builder().setApplication(activity.getApplication())
                .setBundleAssetName("index.android.bundle").setJSMainModuleName("index.android")
                .addPackage(new MainReactPackage())
                .addPackage(new StatsReactPackage())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();

        // The React context is built in the background; until it exists getCurrentReactContext
        // returns null, which is the condition loader threads wait on.
        reactRootView.startReactApplication(reactManager, REACT_COMPONENT);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();

        if (reactManager != null) {
            // The activity also serves as the back-button handler that React falls back to when
            // JavaScript does not handle back.
            reactManager.onHostResume(activity, (DefaultHardwareBackBtnHandler) activity);
        }

        // Reloads the last shown topic. restartLoader discards any earlier topic load, so fresh
        // data arrives after returning to the screen.
        if (lastTopic != null) {
            Bundle data = new Bundle();
            data.putString(BUNDLE_TOPIC, lastTopic);
            getLoaderManager().restartLoader(LOADER_TOPIC, data, this);
        }

        ((StatsListener) activity).hideQuizLink();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (reactManager != null) {
            reactManager.onHostPause();
        }
    }

    /**
     * Tears down React first, then sets the flag under the lock and wakes all waiters, so a loader
     * thread blocked in requestStats returns instead of waiting forever.
     */
    @Override
    public void onDestroy() {
        if (reactManager != null) {
            reactManager.onHostDestroy();
            reactManager.destroy();
        }
        synchronized (lock) {
            destroyed = true;
            lock.notifyAll();
        }
        super.onDestroy();
    }

    /**
     * Runs on a loader thread. It performs the blocking request chosen by loaderId, then holds the
     * response until a React context exists, so onLoadFinished has somewhere to emit it. The
     * fragment itself is passed as the RedirectHandler. Example: LOADER_TOPIC with args holding
     * slug s fetches stats/topics/s; with null args the slug is null.
     */
    @WorkerThread
    private BrApiResponse<StatsRequest.Data> requestStats(int loaderId, Bundle data) {
        BrApiResponse<StatsRequest.Data> response = null;
        switch (loaderId) {
            case LOADER_TRIES: {
                response = StatsRequest.requestTries(this);
                break;
            }
            case LOADER_DETAILS: {
                // A details load without args skips both the request and the wait and returns
                // null.
                if (data != null) {
                    response = StatsRequest.requestDetails(data.getString(BUNDLE_DATE), this);
                    break;
                }
                return response;
            }
            case LOADER_TOPIC: {
                response = StatsRequest.requestTopic(data != null ? data.getString(BUNDLE_TOPIC) : null, this);
                break;
            }
            default: {
                response = StatsRequest.requestStats(this);
                break;
            }
        }

        // Hold the result until the React context exists to receive it
        synchronized (lock) {
            // A loop rather than a single wait, because notifyAll wakes every waiter and wake-ups
            // can be spurious; each thread re-checks both conditions before going on.
            while (!destroyed && reactManager.getCurrentReactContext() == null) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops waiting; the response is still
                    // returned.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }

        return response;
    }

    /**
     * Each loader captures its id and args and delegates to requestStats on its background thread.
     */
    @Override
    public Loader<BrApiResponse<StatsRequest.Data>> onCreateLoader(final int id, final Bundle args) {
        return new BrAsyncTaskLoader<BrApiResponse<StatsRequest.Data>>(getActivity()) {
            @Override
            public BrApiResponse<StatsRequest.Data> loadInBackground() {
                return requestStats(id, args);
            }
        };
    }

    /**
     * Runs on the main thread. Each section of the response is converted and emitted on its own,
     * so one response can raise several events. Example: a response carrying stats and topics
     * emits userDataReceived and then topicDataReceived, and the second also sets lastTopic from
     * topic_slug. Nothing is emitted when no React context exists at that moment.
     */
    @Override
    public void onLoadFinished(Loader<BrApiResponse<StatsRequest.Data>> loader, BrApiResponse<StatsRequest.Data> response) {
        if (response.isSuccessful()) {
            WritableMap params;
            ReactContext reactContext;
            WritableMap statsParams;
            WritableMap writableTopic;

            // The profile summary, the subscription flag and the full topic list (with level, url
            // and level-up timestamp) become userDataReceived.
            if (response.data.stats != null) {
                statsParams = new WritableNativeMap();
                statsParams.putString("name", response.data.stats.name);
                statsParams.putString("location", response.data.stats.location);
                statsParams.putString("avatar_url", response.data.stats.avatarUrl);
                statsParams.putInt("streak_current", response.data.stats.streakCurrent);
                statsParams.putInt("streak_longest", response.data.stats.streakLongest);
                statsParams.putInt("quizzes_finished", response.data.stats.quizzesFinished);
                statsParams.putInt("quizzes_attempted", response.data.stats.quizzesAttempted);
                statsParams.putInt("problems_solved", response.data.stats.problemsSolved);
                statsParams.putInt("problems_attempted", response.data.stats.problemsAttempted);

                params = new WritableNativeMap();
                params.putMap("stats", statsParams);
                params.putBoolean("b2_subscription", response.data.subscribed);

                if (response.data.topics != null && response.data.topics.length != 0) {
                    WritableArray writableTopics = new WritableNativeArray();
                    for (StatsRequest.Topic topic : response.data.topics) {
                        writableTopic = new WritableNativeMap();
                        writableTopic.putString("slug", topic.slug);
                        writableTopic.putString("name", topic.name);
                        writableTopic.putInt("level", topic.level);
                        writableTopic.putString("url", topic.url);
                        writableTopic.putString("level_up_ts", topic.levelUpDatetime);
                        writableTopics.pushMap(writableTopic);
                    }

                    params.putArray("topics", writableTopics);
                }

                reactContext = reactManager.getCurrentReactContext();
                if (reactContext != null) {
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("userDataReceived", params);
                }
            }

            // Per-day attempt counts and their maximum become triesDataReceived; an empty days
            // array sends nothing.
            if (response.data.days != null && response.data.days.length != 0) {
                WritableArray statsData = new WritableNativeArray();
                for (StatsRequest.Day day : response.data.days) {
                    WritableMap statsDay = new WritableNativeMap();
                    statsDay.putString("date", day.date);
                    statsDay.putInt("num_tries", day.numTries);
                    statsData.pushMap(statsDay);
                }

                params = new WritableNativeMap();
                params.putInt("max_tries", response.data.maxTries);
                params.putArray("days", statsData);

                reactContext = reactManager.getCurrentReactContext();
                if (reactContext != null) {
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("triesDataReceived", params);
                }
            }

            // Outcomes for the day asked for through requestDetails become detailsDataReceived,
            // tagged with the response's date.
            if (response.data.details != null && response.data.details.length != 0) {
                WritableArray detailsData = new WritableNativeArray();
                for (StatsRequest.Detail detail : response.data.details) {
                    WritableMap statsDetail = new WritableNativeMap();
                    statsDetail.putString("solvable_name", detail.name);
                    statsDetail.putString("solvable_url", detail.url);
                    statsDetail.putString("outcome", detail.outcome);
                    statsDetail.putInt("r", detail.rating);
                    detailsData.pushMap(statsDetail);
                }

                params = new WritableNativeMap();
                params.putString("date", response.data.date);
                params.putArray("details", detailsData);

                reactContext = reactManager.getCurrentReactContext();
                if (reactContext != null) {
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("detailsDataReceived", params);
                }
            }

            // Topic view data. This block is entered when subtopics, topics or ratings is present,
            // even if empty, while the inner blocks skip empty subtopic and topic arrays.
            if (response.data.subtopics != null || response.data.topics != null || response.data.ratings != null) {
                params = new WritableNativeMap();

                if (response.data.subtopics != null && response.data.subtopics.length != 0) {
                    WritableArray subtopics = new WritableNativeArray();
                    for (StatsRequest.Subtopic subtopic : response.data.subtopics) {
                        WritableArray quizzes = new WritableNativeArray();
                        // Each subtopic from the server is expected to carry a quizzes array,
                        // since it is iterated directly.
                        for (StatsRequest.Quiz quiz : subtopic.quizzes) {
                            WritableMap wQuiz = new WritableNativeMap();
                            wQuiz.putString("name", quiz.name);
                            wQuiz.putString("type", quiz.type);
                            wQuiz.putString("url", quiz.url);
                            wQuiz.putString("chapter_name", quiz.chapter);
                            wQuiz.putBoolean("locked", quiz.locked);
                            wQuiz.putBoolean("completed", quiz.completed);
                            wQuiz.putBoolean("started", quiz.started);
                            quizzes.pushMap(wQuiz);
                        }
                        WritableMap wSubtopic = new WritableNativeMap();
                        wSubtopic.putString("name", subtopic.name);
                        wSubtopic.putArray("quizzes", quizzes);
                        subtopics.pushMap(wSubtopic);
                    }
                    params.putArray("subtopics", subtopics);
                }

                // Topics here carry only slug and name, unlike the fuller copies sent with
                // userDataReceived.
                if (response.data.topics != null && response.data.topics.length != 0) {
                    WritableArray writableTopics = new WritableNativeArray();
                    for (StatsRequest.Topic topic : response.data.topics) {
                        writableTopic = new WritableNativeMap();
                        writableTopic.putString("slug", topic.slug);
                        writableTopic.putString("name", topic.name);
                        writableTopics.pushMap(writableTopic);
                    }
                    params.putArray("topics", writableTopics);
                }

                // Ratings are sent even when the array is empty.
                if (response.data.ratings != null) {
                    WritableArray ratings = new WritableNativeArray();
                    for (StatsRequest.Rating rating : response.data.ratings) {
                        WritableMap wRating = new WritableNativeMap();
                        wRating.putString("date", rating.date);
                        wRating.putInt("rating", rating.rating);
                        ratings.pushMap(wRating);
                    }
                    params.putArray("ratings", ratings);
                }

                params.putString("topic_slug", response.data.topicSlug);
                params.putString("topic_name", response.data.topicName);
                params.putInt("percentile", response.data.percentile);
                params.putBoolean("b2_subscription", response.data.subscribed);

                // Remembered for onResume. It is set whenever this block runs, so it becomes null
                // when the response has no topic_slug.
                lastTopic = response.data.topicSlug;

                reactContext = reactManager.getCurrentReactContext();
                if (reactContext != null) {
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("topicDataReceived", params);
                }
            }
        }
    }

    /**
     * No loader data is kept by the fragment, so there is nothing to release on reset.
     */
    @Override
    public void onLoaderReset(Loader<BrApiResponse<StatsRequest.Data>> loader) {}

    /**
     * Implemented by the host activity; ReactNativeContainer, onResume and StatsModule call it to
     * show or hide the quiz link.
     */
    public interface StatsListener {
        void showQuizLink(String url, String chapter, String quiz, String description);
        void hideQuizLink();
    }

    /**
     * Registers StatsModule as the only extra native module, with no JavaScript modules or view
     * managers. It is an inner class so each module can reach the fragment's lock, loaders and
     * views.
     */
    private final class StatsReactPackage implements ReactPackage {
        @Override
        public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
            List<NativeModule> modules = new ArrayList<>();
            modules.add(new StatsModule(reactContext));
            return modules;
        }

        @Override
        public List<Class<? extends JavaScriptModule>> createJSModules() {
            return new ArrayList<>();
        }

        @Override
        public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
            return new ArrayList<>();
        }
    }

    public final class StatsModule extends ReactContextBaseJavaModule {

        private static final String MODULE_NAME = "StatsModule";

        public StatsModule(ReactApplicationContext reactContext) {
            super(reactContext);
        }

        @Override
        public String getName() {
            return MODULE_NAME;
        }

        @ReactMethod
        @SuppressWarnings("unused")
        public void componentDidMount() {
            // Wakes loader threads blocked in requestStats; once JavaScript has mounted, the React
            // context they wait for exists.
            synchronized (lock) {
                lock.notifyAll();
            }
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.setVisibility(View.GONE);
                    }
                });
            } catch (IllegalStateException | NullPointerException ignore) {}
        }

        @ReactMethod
        @SuppressWarnings("unused")
        public void requestDetails(String date) {
            Bundle bundle = new Bundle();
            bundle.putString(BUNDLE_DATE, date);
            try {
                // restartLoader cancels an in-flight details load and starts one for this date.
                // getLoaderManager throws IllegalStateException once detached, and that case is
                // ignored.
                getLoaderManager().restartLoader(LOADER_DETAILS, bundle, StatsFragment.this);
            } catch (IllegalStateException ignore) {
            }
        }

        @ReactMethod
        @SuppressWarnings("unused")
        public void requestTopic(String topic) {
            Bundle bundle = new Bundle();
            bundle.putString(BUNDLE_TOPIC, topic);
            try {
                // Same pattern for topic loads; the result also updates lastTopic in
                // onLoadFinished.
                getLoaderManager().restartLoader(LOADER_TOPIC, bundle, StatsFragment.this);
            } catch (IllegalStateException ignore) {}
        }

        @ReactMethod
        @SuppressWarnings("unused")
        public void showQuizLink(final String url, final String chapter, final String name, final String type) {
            try {
                final Activity activity = getActivity();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((StatsListener) activity).showQuizLink(url, chapter, name, type);
                    }
                });
            } catch (IllegalStateException | NullPointerException ignore) {}
        }

        @ReactMethod
        @SuppressWarnings("unused")
        public void openUrl(String url) {
            final Activity activity;
            try {
                activity = getActivity();
                // resolveUrl turns the URL into an Intent. The fragment's startActivity throws
                // IllegalStateException when detached, and that case is ignored.
                startActivity(UrlResolverActivity.resolveUrl(activity, url));
            } catch (IllegalStateException ignore) {}
        }

        @ReactMethod
        @SuppressWarnings("unused")
        public void trackEvent(String eventName, ReadableMap properties) {
            if (properties != null) {
                Map<String, Object> props = new HashMap<>();
                ReadableMapKeySetIterator iterator = properties.keySetIterator();
                while (iterator.hasNextKey()) {
                    String key = iterator.nextKey();
                    String value = properties.getString(key);
                    props.put(key, value);
                }
                BrMixpanel.trackAction(eventName, props);
            } else {
                BrMixpanel.trackAction(eventName);
            }
        }

        @ReactMethod
        @SuppressWarnings("unused")
        public void trackLockedQuiz(String url) {
            // Null or empty URLs are ignored. Example: for a URL with path /algebra/intro and
            // query chapter=basics, this logs quiz intro, source /stats/ and chapter basics; a
            // missing chapter parameter yields null.
            if (url != null && !url.isEmpty()) {
                Uri path = Uri.parse(url);
                BrAnalytics.trackBlockedQuiz(path.getLastPathSegment(), "/stats/", path.getQueryParameter("chapter"));
            }
        }

    }

}
