/*
 * Shows a filterable community feed: the chosen content kind, type, difficulty and topic become an
 * API path, and the JSON that comes back is passed into a local HTML page inside a web view. The
 * starting filters come first from the fragment arguments (which newInstance fills from a URL),
 * then from values saved in default SharedPreferences, then from defaults. Each change to a
 * control calls filter(), which starts a background request and saves the current choices. A
 * shared request counter makes sure only the newest response reaches the page, and links tapped in
 * the page are passed to UrlResolverActivity instead of loading in place.
 */
package org.jalmeza.android.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.List;

import org.jalmeza.android.R;
import org.jalmeza.android.UrlResolverActivity;
import org.jalmeza.android.analytics.BrMixpanel;
import org.jalmeza.android.api.ApiException;
import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.web.BrWebView;

public final class CommunityFragment extends MainFragment {

    private static final int API_VERSION = 1;
    private static final String API_PATH = "community";
    /**
     * These keys name both the fragment arguments and the SharedPreferences entries written by
     * filter(), so a saved choice is read back under the same key.
     */
    private static final String ARG_CONTENT = "org.jalmeza.android.CommunityContent";
    private static final String ARG_DIFFICULTY = "org.jalmeza.android.CommunityDifficulty";
    private static final String ARG_TYPE = "org.jalmeza.android.CommunityType";
    private static final String ARG_TOPIC = "org.jalmeza.android.CommunityTopic";

    /**
     * Counts the requests started by filter(); each background task keeps its own copy to compare
     * against this on completion.
     */
    private int requestNumber;
    private boolean showFilter;
    private View progress;
    private BrWebView communityFeed;
    private TabLayout contentControl;
    private RadioGroup difficultyControl;
    private Spinner typeControl, topicControl;
    /**
     * Slug arrays whose indexes match the spinner items, so a spinner position maps straight to
     * the slug used in the API path.
     */
    private String[] types, topics;

    /**
     * Reads filters from URL path segments after the first, in the order content, type, then
     * difficulty (problems only), then topic; a null URL gives empty arguments.
     */
    public static CommunityFragment newInstance(@Nullable Uri url) {
        Bundle args = new Bundle();
        if (url != null) {
            List<String> pathSegments = url.getPathSegments();
            // A short path stops filling at the first missing segment but keeps what was already
            // put, e.g. segments [community, wikis, x] store content "wikis" and type "x" but no
            // topic.
            try {
                // An unknown content slug falls back to PROBLEMS, so the difficulty segment is
                // then read as well.
                Content content = Content.get(pathSegments.get(1));
                args.putString(ARG_CONTENT, content.slug);
                args.putString(ARG_TYPE, pathSegments.get(2));
                if (content == Content.PROBLEMS) {
                    args.putString(ARG_DIFFICULTY, pathSegments.get(3));
                    args.putString(ARG_TOPIC, pathSegments.get(4));
                } else {
                    args.putString(ARG_TOPIC, pathSegments.get(3));
                }
            } catch (IndexOutOfBoundsException ignored) {}
        }
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_fragment, container, false);
        progress = view.findViewById(R.id.community_progress);
        contentControl = view.findViewById(R.id.community_content);
        View filters = view.findViewById(R.id.community_filters);
        difficultyControl = view.findViewById(R.id.community_difficulty);
        typeControl = view.findViewById(R.id.community_type);
        topicControl = view.findViewById(R.id.community_topic);
        Resources res = getResources();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        // Each filter resolves as argument, else saved preference, else a default; a missing or
        // unknown content slug ends up as PROBLEMS.
        Content content = Content.get(args.getString(ARG_CONTENT, prefs.getString(ARG_CONTENT, null)));
        // Tab positions must match the Content declaration order, because the tab is picked by
        // ordinal and filter() maps the position back to a Content.
        TabLayout.Tab tab = contentControl.getTabAt(content.ordinal());
        if (tab != null) {
            tab.select();
        }
        // The tab and the radio group get their initial state before their listeners are attached,
        // so setting them up does not start a request of its own; the single filter() call at the
        // end loads the feed.
        contentControl.setOnTabSelectedListener(new ContentSelectedListener());
        Difficulty difficulty = Difficulty.get(args.getString(ARG_DIFFICULTY, prefs.getString(ARG_DIFFICULTY, null)));
        difficultyControl.check(difficulty.id);
        difficultyControl.setOnCheckedChangeListener(new DifficultySelectedListener());
        if (content != Content.PROBLEMS) {
            difficultyControl.setVisibility(View.GONE);
        }
        if (content == Content.WIKIS) {
            typeControl.setVisibility(View.GONE);
        }
        AdapterView.OnItemSelectedListener spinnerSelectedListener = new SpinnerSelectedListener();
        types = res.getStringArray(R.array.community_type_slugs);
        // A saved or passed type that is not in the slug array selects position 0 through
        // getFilterPosition.
        String type = args.getString(ARG_TYPE, prefs.getString(ARG_TYPE, types[0]));
        typeControl.setSelection(getFilterPosition(type, types), false);
        typeControl.setOnItemSelectedListener(spinnerSelectedListener);
        topics = res.getStringArray(R.array.community_topic_slugs);
        String topic = args.getString(ARG_TOPIC, prefs.getString(ARG_TOPIC, topics[0]));
        topicControl.setSelection(getFilterPosition(topic, topics), false);
        topicControl.setOnItemSelectedListener(spinnerSelectedListener);
        communityFeed = view.findViewById(R.id.community_feed);
        communityFeed.loadUrl("file:///android_asset/feeds.html?type=feed");
        communityFeed.setWebViewClient(new CommunityWebViewClient());
        // Page scripts reach CommunityJsInterface through the global name "Android".
        communityFeed.addJavascriptInterface(new CommunityJsInterface(), "Android");
        view.findViewById(R.id.community_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the filter button flips the panel, and the button's selected state
                // mirrors whether the filters are shown.
                showFilter = !showFilter;
                v.setSelected(showFilter);
                filters.setVisibility(showFilter ? View.VISIBLE : View.GONE);
            }
        });
        // Loads the feed once for the initial selections.
        filter();
        return view;
    }

    /**
     * Reads every control, builds the request path, fetches it off the main thread and then saves
     * the choices as the next defaults. For example, problems with type t, hard difficulty and an
     * empty topic gives the path segments community/problems/t/hard after the version; wikis
     * always uses "featured" in place of the type and never adds a difficulty.
     */
    private void filter() {
        final Content content = Content.get(contentControl.getSelectedTabPosition());
        final String type = types[typeControl.getSelectedItemPosition()];
        // With no radio button checked, the id is -1 and Difficulty.get falls back to EASY.
        final Difficulty difficulty = Difficulty.get(difficultyControl.getCheckedRadioButtonId());
        final String topic = topics[topicControl.getSelectedItemPosition()];
        final BrUrlBuilder path = new BrUrlBuilder().setVersion(API_VERSION).setPath(API_PATH, content.slug);
        if (content == Content.WIKIS) {
            path.appendPath("featured");
        } else {
            path.appendPath(type);
        }
        if (content == Content.PROBLEMS) {
            path.appendPath(difficulty.slug);
        }
        // An empty topic slug means no topic filter, so no segment is added.
        if (!topic.isEmpty()) {
            path.appendPath(topic);
        }
        new AsyncTask<Void, Void, BrApiResponse<String>>() {
            // Only the latest request may update the feed; stale responses are ignored.
            private int requestNumber;
            @Override
            protected void onPreExecute() {
                // If filter() runs twice quickly, the first task stores 1 and the second stores 2;
                // when the first response arrives the shared counter is 2, so it is dropped while
                // the spinner stays visible for the second.
                requestNumber = ++CommunityFragment.this.requestNumber;
                communityFeed.setVisibility(View.INVISIBLE);
                progress.setVisibility(View.VISIBLE);
            }
            @Override
            protected BrApiResponse<String> doInBackground(Void... voids) {
                return new CommunityRequest(path.toString()).getResponse();
            }
            @Override
            protected void onPostExecute(BrApiResponse<String> response) {
                if (requestNumber == CommunityFragment.this.requestNumber) {
                    if (response.isSuccessful()) {
                        // The data was escaped in CommunityRequest so it can sit inside this
                        // single-quoted script string.
                        communityFeed.evaluateJavascript("window.Android.onDataReceived('{\"data\":" + response.data + "}');");
                        communityFeed.setVisibility(View.VISIBLE);
                    } else if (!response.isRedirect()) {
                        try {
                            Toast.makeText(getContext(), R.string.error_generic, Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException ignored) {}
                    }
                    progress.setVisibility(View.GONE);
                }
            }
        }.execute();
        // Saved even before the response arrives, so the next onCreateView restores these choices
        // when no arguments override them.
        Context context = getContext();
        if (context != null) {
            PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putString(ARG_CONTENT, content.slug)
                .putString(ARG_DIFFICULTY, difficulty.slug)
                .putString(ARG_TYPE, type)
                .putString(ARG_TOPIC, topic)
                .apply();
        }
    }

    /**
     * Linear search for a slug's index; an unknown or null slug gives 0, the first entry.
     */
    private static int getFilterPosition(String slug, String[] filter) {
        for (int i = 0; i < filter.length; i++) {
            if (filter[i].equals(slug)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Every link the page tries to open is sent to UrlResolverActivity with only its path, and
     * returning true keeps the web view itself from navigating.
     */
    private final class CommunityWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && !url.isEmpty()) {
                startActivity(UrlResolverActivity.resolveUrl(getContext(), Uri.parse(url).getPath(), false));
            }
            return true;
        }
    }

    /**
     * Calls from page script run on a WebView thread rather than the main thread, so this only
     * forwards the event to analytics.
     */
    private static final class CommunityJsInterface {
        @JavascriptInterface
        public void trackNativeEvent(String eventType, String data) {
            BrMixpanel.trackFeedEvent(eventType, data);
        }
    }

    /**
     * Fetches the feed JSON as a string and rewrites it for embedding in JavaScript, turning API
     * failures into a response status instead of an exception.
     */
    private final class CommunityRequest extends BrApiRequest<String> {
        public CommunityRequest(String path) {
            super(CommunityFragment.this, path);
        }
        @NonNull
        @Override
        public BrApiResponse<String> getResponse() {
            BrApiResponse<String> response = new BrApiResponse<>();
            // Single quotes get a backslash and escaped newline sequences are removed. Escaped
            // quotes and backslashes are doubled so that one round of JavaScript string parsing
            // gives back the original JSON: for example, the JSON text a\"b becomes a\\"b, which
            // the script literal reads as a\"b.
            try {
                // Escape the JSON so it can be embedded in a single-quoted JavaScript string.
                response.data = getResponseString()
                        .replace("'", "\\'")
                        .replace("\\n", "")
                        .replace("\\\\", "\\\\\\\\")
                        .replace("\\\"", "\\\\\"");
                response.setStatus(status);
            } catch (ApiException e) {
                // A redirect status also triggers redirect() with the given location; the status
                // is still stored so onPostExecute can tell a redirect from an error.
                org.jalmeza.android.api.Status status = e.getStatus();
                if (status == org.jalmeza.android.api.Status.HTTP_REDIRECT) {
                    redirect(e.getLocation());
                }
                response.setStatus(status);
            }
            return response;
        }
    }

    private enum Content {

        PROBLEMS("problems"),
        WIKIS("wikis");

        private final String slug;

        Content(@NonNull String slug) {
            this.slug = slug;
        }

        /**
         * Maps a tab position to a kind; out-of-range values, including -1 from a TabLayout with
         * no selected tab, give PROBLEMS.
         */
        public static Content get(int position) {
            Content[] values = Content.values();
            return position >= 0 && position < values.length ? values[position] : PROBLEMS;
        }

        /**
         * Null or unknown slugs give PROBLEMS, since equals(null) is false for every constant.
         */
        public static Content get(String slug) {
            for (Content content : Content.values()) {
                if (content.slug.equals(slug)) {
                    return content;
                }
            }
            return PROBLEMS;
        }
    }

    /**
     * Ties each difficulty radio button id to the slug used in API paths and preferences.
     */
    private enum Difficulty {

        EASY(R.id.community_easy, "easy"),
        MEDIUM(R.id.community_medium, "medium"),
        HARD(R.id.community_hard, "hard");

        @IdRes
        private final int id;
        private final String slug;

        Difficulty(@IdRes int id, @NonNull String slug) {
            this.id = id;
            this.slug = slug;
        }

        /**
         * An id that matches no button, such as -1 when nothing is checked, gives EASY.
         */
        public static Difficulty get(@IdRes int id) {
            for (Difficulty difficulty : Difficulty.values()) {
                if (difficulty.id == id) {
                    return difficulty;
                }
            }
            return EASY;
        }

        public static Difficulty get(String slug) {
            for (Difficulty difficulty : Difficulty.values()) {
                if (difficulty.slug.equals(slug)) {
                    return difficulty;
                }
            }
            return EASY;
        }
    }

    /**
     * Shows the difficulty choice only for problems and hides the type spinner for wikis, matching
     * onCreateView, then refetches; reselecting the current tab does nothing.
     */
    private final class ContentSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            Content content = Content.get(tab.getPosition());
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
     * Any change of checked difficulty refetches the feed.
     */
    private class DifficultySelectedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            filter();
        }
    }

    /**
     * One instance serves both the type and topic spinners, since filter() rereads every control
     * anyway.
     */
    private final class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            filter();
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }
}
