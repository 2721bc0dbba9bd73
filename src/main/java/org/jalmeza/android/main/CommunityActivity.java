/*
 * Shows a filtered community feed in a web view. Once the user is logged in, the content tab,
 * type, difficulty and topic are restored from the intent's path segments or shared preferences.
 * Any later change to these controls calls filter, which builds an API path, saves the selections
 * and starts a CommunityFilterTask. The task hides the feed, fetches the path through
 * CommunityRequest and passes the body to the page's script; the shared requestNumber lets only
 * the newest task's result count. The web view client also answers the page's own API requests
 * through CommunityRequest and sends link taps to UrlResolverActivity.
 */
package org.jalmeza.android.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import org.jalmeza.android.BrActivity;
import org.jalmeza.android.R;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.api.ApiException;
import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.RedirectHandler;
import org.jalmeza.android.api.Status;
import org.jalmeza.android.url.UrlResolverActivity;
import org.jalmeza.android.utils.BrAsyncTask;
import org.jalmeza.android.web.BrWebView;

public final class CommunityActivity extends BrActivity implements RedirectHandler {

    /**
     * Keys for the last chosen slugs; filter writes them, and onUserLoggedIn reads them for any
     * selection the intent path does not supply.
     */
    private static final String PREF_CONTENT = "org.jalmeza.android.CommunityContent";
    private static final String PREF_DIFFICULTY = "org.jalmeza.android.CommunityDifficulty";
    private static final String PREF_TYPE = "org.jalmeza.android.CommunityType";
    private static final String PREF_TOPIC = "org.jalmeza.android.CommunityTopic";

    private static final String API_PATH = "community";
    private static final int API_VERSION = 1;

    public static Intent getIntent(@NonNull Context context) {
        return new Intent(context, CommunityActivity.class);
    }

    public static Intent getIntent(@NonNull Context context, @Nullable Uri data) {
        return getIntent(context).setData(data);
    }

    private TabLayout contentControl;
    private RadioGroup difficultyControl;
    private Spinner typeControl;
    private Spinner topicControl;
    private BrWebView communityFeed;
    private View progress;
    private boolean showFilter;
    private String[] types;
    private String[] topics;
    /**
     * Shared with CommunityFilterTask: each task increments it before running and applies its
     * result only if the counter still holds the task's number.
     */
    private int requestNumber;

    /**
     * Builds the screen, restores selections and loads the first feed; the tab and radio
     * selections are restored before their listeners are attached, so restoring them does not call
     * filter, which runs once at the end.
     */
    @Override
    @SuppressLint("AddJavascriptInterface")
    protected void onUserLoggedIn() {
        setContentView(R.layout.community_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarCommunity));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        final Resources resources = getResources();
        progress = findViewById(R.id.pbCommunity);
        contentControl = findViewById(R.id.tabsCommunityContent);
        final View filters = findViewById(R.id.llCommunityFilters);
        difficultyControl = findViewById(R.id.rgCommunityDifficulty);
        typeControl = findViewById(R.id.spinCommunityType);
        topicControl = findViewById(R.id.spinCommunityTopic);
        final Uri data = getIntent().getData();
        // Without intent data pathSize is 0, so every selection comes from preferences or
        // defaults.
        final List<String> segments = data != null ? data.getPathSegments() : null;
        final int pathSize = segments != null ? segments.size() : 0;
        // read default intent `data` or shared preferences selection
        // data: [0] (reserved), [1] content, [2] type, [3] problem difficulty, [4] topic
        // sharedPrefs: [1] content, [2] type, [3] problem difficulty, [4] topic
        final Content content = Content.get(
                pathSize > 1 ? segments.get(1) : sharedPrefs.getString(PREF_CONTENT, null)
        );
        // Tab position equals the enum ordinal, problems first; an unknown or absent slug gives
        // PROBLEMS, and segments [r, wikis] select tab 1.
        final TabLayout.Tab contentTab = contentControl.getTabAt(content.ordinal());
        if (contentTab != null) {
            contentTab.select();
        }
        contentControl.addOnTabSelectedListener(new ContentSelectedListener());
        // Segment 3 counts only for problems: segments [r, problems, t, hard] give HARD, while
        // wikis use the saved slug, and an unknown slug gives EASY.
        final Difficulty difficulty = Difficulty.get(
                content == Content.PROBLEMS && pathSize > 3 ? segments.get(3) : sharedPrefs.getString(PREF_DIFFICULTY, null)
        );
        difficultyControl.check(difficulty.id);
        difficultyControl.setOnCheckedChangeListener(new DifficultySelectedListener());
        // Same visibility rules as ContentSelectedListener: difficulty only for problems, type
        // hidden for wikis.
        if (content != Content.PROBLEMS) {
            difficultyControl.setVisibility(View.GONE);
        }
        if (content == Content.WIKIS) {
            typeControl.setVisibility(View.GONE);
        }
        final SpinnerSelectedListener spinnerListener = new SpinnerSelectedListener();
        types = resources.getStringArray(R.array.community_type_slugs);
        // Type comes from segment 2 for either content; a slug not in the array selects position
        // 0.
        final String type = pathSize > 2 ? segments.get(2) : sharedPrefs.getString(PREF_TYPE, types[0]);
        typeControl.setSelection(getFilterPosition(type, types), false);
        typeControl.setOnItemSelectedListener(spinnerListener);
        topics = resources.getStringArray(R.array.community_topic_slugs);
        // Topic, like difficulty, is read from the path only for problems content.
        final String topic = content == Content.PROBLEMS && pathSize > 4
                ? segments.get(4)
                : sharedPrefs.getString(PREF_TOPIC, topics[0]);
        topicControl.setSelection(getFilterPosition(topic, topics), false);
        topicControl.setOnItemSelectedListener(spinnerListener);
        communityFeed = findViewById(R.id.webCommunityFeed);
        // The page loads from app assets; feed data is pushed into it later by CommunityFilterTask
        // through evaluateJavascript.
        communityFeed.loadUrl("file:///android_asset/feeds.html?type=feed");
        communityFeed.setWebViewClient(new CommunityWebViewClient());
        // Page scripts reach CommunityJsInterface as window.Android.
        communityFeed.addJavascriptInterface(new CommunityJsInterface(), "Android");
        communityFeed.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // Toggles the filter panel and the button's selected state; the toggle is not saved.
        findViewById(R.id.bCommunityFilter).setOnClickListener(v -> {
            showFilter = !showFilter;
            v.setSelected(showFilter);
            filters.setVisibility(showFilter ? View.VISIBLE : View.GONE);
        });
        filter();
    }

    /**
     * Reads the controls, builds the API path and refetches. Problems with type t, hard and topic
     * x give community/problems/t/hard/x; wikis with topic x give community/wikis/featured/x,
     * ignoring type and difficulty; an empty topic slug adds no segment.
     */
    private void filter() {
        final Content content = Content.get(contentControl.getSelectedTabPosition());
        final String type = types[typeControl.getSelectedItemPosition()];
        final Difficulty difficulty = Difficulty.get(difficultyControl.getCheckedRadioButtonId());
        final String topic = topics[topicControl.getSelectedItemPosition()];
        final BrUrlBuilder builder = new BrUrlBuilder()
                .setVersion(API_VERSION)
                .setPath(API_PATH, content.slug);
        if (content == Content.WIKIS) {
            builder.appendPath("featured");
        } else {
            builder.appendPath(type);
        }
        if (content == Content.PROBLEMS) {
            builder.appendPath(difficulty.slug);
        }
        if (!topic.isEmpty()) {
            builder.appendPath(topic);
        }
        new CommunityFilterTask(this, builder.toString()).execute();
        // Saved as slugs, including the checked difficulty even for wikis, so a later visit
        // without path segments restores them; apply writes asynchronously.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putString(PREF_CONTENT, content.slug)
                .putString(PREF_DIFFICULTY, difficulty.slug)
                .putString(PREF_TYPE, type)
                .putString(PREF_TOPIC, topic)
                .apply();
    }

    /**
     * Returns the first index whose slug equals slug, or 0 when none does, including for null.
     */
    private static int getFilterPosition(String slug, String[] slugs) {
        for (int i = 0; i < slugs.length; i++) {
            if (slugs[i].equals(slug)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * RedirectHandler callback, reached from CommunityRequest on an HTTP redirect: opens the
     * resolved URL and closes this screen.
     */
    @Override
    public void redirect(String url) {
        startActivity(UrlResolverActivity.resolveUrl(this, url));
        finish();
    }

    /**
     * The ordinal doubles as the tab position in contentControl.
     */
    private enum Content {
        PROBLEMS("problems"),
        WIKIS("wikis");

        private final String slug;

        Content(@NonNull String slug) {
            this.slug = slug;
        }

        static Content get(int position) {
            final Content[] values = values();
            final int npos = values.length;
            // Out-of-range positions, such as -1 when no tab is selected, map to PROBLEMS.
            return position >= 0 && position < npos ? values[position] : PROBLEMS;
        }

        static Content get(String slug) {
            for (Content value : values()) {
                if (value.slug.equals(slug)) {
                    return value;
                }
            }
            return PROBLEMS;
        }
    }

    private final class ContentSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            final Content content = Content.get(tab.getPosition());
            difficultyControl.setVisibility(content == Content.PROBLEMS ? View.VISIBLE : View.GONE);
            typeControl.setVisibility(content == Content.WIKIS ? View.GONE : View.VISIBLE);
            filter();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {}

        @Override
        public void onTabReselected(TabLayout.Tab tab) {}

    }

    /**
     * Links each radio button id to the slug used in API paths and preferences.
     */
    private enum Difficulty {
        EASY (R.id.rbCommunityEasy, "easy"),
        MEDIUM (R.id.rbCommunityMedium, "medium"),
        HARD (R.id.rbCommunityHard, "hard");

        @IdRes private final int id;
        private final String slug;

        Difficulty(@IdRes int id, @NonNull String slug) {
            this.id = id;
            this.slug = slug;
        }

        /**
         * No match, such as -1 when no radio button is checked, gives EASY.
         */
        static Difficulty get(@IdRes int checkedId) {
            for (Difficulty value : values()) {
                if (value.id == checkedId) {
                    return value;
                }
            }
            return EASY;
        }

        static Difficulty get(String slug) {
            for (Difficulty value : values()) {
                if (value.slug.equals(slug)) {
                    return value;
                }
            }
            return EASY;
        }
    }

    private class DifficultySelectedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            filter();
        }
    }

    /**
     * One instance serves both spinners; any selection refetches.
     */
    private final class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            filter();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }

    private final class CommunityWebViewClient extends WebViewClient {

        private static final String CONTENT_TYPE = "application/json";
        private static final String ENCODING = "UTF-8";

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // A null URL parses as empty, whose authority is null, so it never matches the host.
            final Uri uri = Uri.parse(url != null ? url : "");
            if ("jalmeza.org".equals(uri.getAuthority())) {
                try {
                    return new WebResourceResponse(CONTENT_TYPE, ENCODING, new CommunityRequest(CommunityActivity.this, url).getInterceptedResponseStream());
                } catch (ApiException ignored) {}
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!(url == null || url.isEmpty())) {
                startActivity(UrlResolverActivity.resolveUrl(CommunityActivity.this, Uri.parse(url).getPath(), false));
            }
            return true;
        }

    }

    @Keep
    private final class CommunityJsInterface {
        @JavascriptInterface
        public void trackNativeEvent(String eventName, String json) {
            BrAnalytics.trackFeedEvent(CommunityActivity.this, eventName, json);
        }
    }

    /**
     * Holds the activity weakly so a running task does not keep a closed activity alive; the pre-
     * and post-execute callbacks check for null.
     */
    private static final class CommunityFilterTask extends BrAsyncTask<BrApiResponse<String>> {

        private final WeakReference<CommunityActivity> activityRef;
        private final String path;
        private int requestNumber;

        CommunityFilterTask(CommunityActivity activity, @NonNull String path) {
            this.activityRef = new WeakReference<>(activity);
            this.path = path;
        }

        @Override
        protected void onPreExecute() {
            final CommunityActivity activity = activityRef.get();
            if (activity != null) {
                // Pre-increment stores the new counter value in the task; the feed is hidden and
                // the progress view shown until this task's result.
                requestNumber = ++activity.requestNumber;
                activity.communityFeed.setVisibility(View.INVISIBLE);
                activity.progress.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected BrApiResponse<String> doInBackground() {
            return new CommunityRequest(activityRef.get(), path).getResponse();
        }

        @Override
        protected void onPostExecute(BrApiResponse<String> result) {
            final CommunityActivity activity = activityRef.get();
            // Stale results are dropped: if tasks 1 and 2 start in turn and task 1 finishes last,
            // 1 != 2, so only task 2 updates the feed and progress.
            if (activity != null && requestNumber == activity.requestNumber) {
                if (result.isSuccessful()) {
                    // The raw body is wrapped as {"data": ...}, and Gson.toJson turns that text
                    // into a quoted, escaped JavaScript string literal, so the page receives a
                    // string, not an object.
                    activity.communityFeed.evaluateJavascript(
                            "window.Android.onDataReceived("
                                    + new Gson().toJson("{\"data\":" + result.data + "}")
                                    + ");"
                    );
                    activity.communityFeed.setVisibility(View.VISIBLE);
                } else if (!result.isRedirect()) {
                    try {
                        Toast.makeText(activity, R.string.error_generic, Toast.LENGTH_SHORT).show();
                    } catch (NullPointerException ignored) {
                    }
                }
                // Progress hides on every outcome of the current request; after a failure the feed
                // stays invisible.
                activity.progress.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fetches the feed as raw text, with the activity as redirect handler.
     */
    private static final class CommunityRequest extends BrApiRequest<String> {

        CommunityRequest(@NonNull RedirectHandler handler, String path) {
            super(handler, path);
        }

        InputStream getInterceptedResponseStream() throws ApiException {
            return getResponseStream();
        }

        @NonNull
        @Override
        protected BrApiResponse<String> getResponse() {
            final BrApiResponse<String> response = new BrApiResponse<>();
            try {
                // Removes two-character backslash-n sequences from the raw JSON text, not real
                // line breaks: a\nb becomes ab.
                response.data = getResponseString()
                        // drop escaped newlines
                        .replace("\\n", "");
                response.setStatus(status);
            } catch (ApiException e) {
                final Status status = e.getStatus();
                // On a redirect the handler, here the activity, gets the location; the status is
                // stored either way as the response status.
                if (status == Status.HTTP_REDIRECT) {
                    final RedirectHandler handler = getRedirectHandler();
                    if (handler != null) {
                        handler.redirect(e.getLocation());
                    }
                }
                response.setStatus(status);
            }
            return response;
        }

    }

}
