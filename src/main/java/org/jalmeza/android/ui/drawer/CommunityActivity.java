/*
 * Shows the community feed in a WebView loaded from a bundled HTML asset, filtered by a content
 * tab (problems or wikis), a difficulty radio group, a type spinner and a topic spinner.
 * setupViews seeds each control from the launching URI's path segments when present, or else from
 * saved preferences, and then calls applyFilters once. applyFilters reads the controls, cancels
 * any running child coroutines, launches a new load and saves the choices back to preferences.
 * Page requests to the environment's host are fetched through the shared OkHttp client. Page links
 * open UrlResolverActivity, and the page reports events through a JavaScript bridge named Android.
 */
package org.jalmeza.android.ui.drawer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;

import com.google.android.material.tabs.TabLayout;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.jalmeza.android.R;
import org.jalmeza.android.api.ApiClient;
import org.jalmeza.android.ui.base.BaseActivity;
import org.jalmeza.android.ui.web.BrWebView;
import org.jalmeza.android.ui.web.BrWebViewClient;
import org.jalmeza.android.url.UrlResolverActivity;
import org.jalmeza.android.util.ActivityUtils;

public final class CommunityActivity extends BaseActivity {
    /**
     * Property references for the lazy types (index 0) and topics (index 1), built once in the
     * static block.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    public HashMap _$_findViewCache;
    /**
     * Read and written only through the access$isUpdating$p and access$setUpdating$p accessors.
     */
    public boolean updating;
    /**
     * Both filter arrays come from these Lazy holders, and applyFilters indexes into them by
     * spinner position.
     */
    public final Lazy types$delegate = ActivityUtils.lazy(new CommunityActivity$types$2(this));
    public final Lazy topics$delegate = ActivityUtils.lazy(new CommunityActivity$topics$2(this));

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl typesReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommunityActivity.class), "types", "getTypes()[Ljava/lang/String;");
        Reflection.property1(typesReference);
        properties[0] = typesReference;
        PropertyReference1Impl topicsReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommunityActivity.class), "topics", "getTopics()[Ljava/lang/String;");
        Reflection.property1(topicsReference);
        properties[1] = topicsReference;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    /**
     * value is the key used in URI path segments and saved preferences. The ordinal doubles as the
     * tab position in setupViews and fromIndex, so the declaration order must match the tab order.
     */
    public enum CommunityContent {
        PROBLEMS("problems"),
        WIKIS("wikis");

        public static final Companion Companion = new Companion(null);
        public final String value;

        CommunityContent(String str) {
            this.value = str;
        }

        public static final class Companion {
            /**
             * Linear scan by key, where an unknown or null key falls back to PROBLEMS: "wikis"
             * gives WIKIS and "x" gives PROBLEMS.
             */
            public final CommunityContent fromKey(String value) {
                CommunityContent communityContent;
                CommunityContent[] values = CommunityContent.values();
                int length = values.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        communityContent = null;
                        break;
                    }
                    communityContent = values[i];
                    if (Intrinsics.areEqual((Object) communityContent.value, (Object) value)) {
                        break;
                    }
                    i++;
                }
                if (communityContent == null) {
                    communityContent = CommunityContent.PROBLEMS;
                }
                return communityContent;
            }

            public final CommunityContent fromIndex(int index) {
                CommunityContent[] values = CommunityContent.values();
                // Out-of-range indexes, such as the -1 that TabLayout reports with no selection,
                // fall back to PROBLEMS; index 1 gives WIKIS.
                return (index < 0 || index > ActivityUtils.lastArrayIndex(values)) ? CommunityContent.PROBLEMS : values[index];
            }

            public Companion(DefaultConstructorMarker marker) {
            }
        }
    }

    /**
     * viewId ties each level to its radio button, and value ties it to its URI and preference key.
     */
    public enum CommunityDifficulty {
        EASY(R.id.rbCommunityEasy, "easy"),
        MEDIUM(R.id.rbCommunityMedium, "medium"),
        HARD(R.id.rbCommunityHard, "hard");

        public static final Companion Companion = new Companion(null);
        public final String value;
        public final int viewId;

        CommunityDifficulty(int i, String str) {
            this.viewId = i;
            this.value = str;
        }

        public static final class Companion {
            /**
             * Unknown or null keys give EASY.
             */
            public final CommunityDifficulty fromKey(String value) {
                CommunityDifficulty communityDifficulty;
                CommunityDifficulty[] values = CommunityDifficulty.values();
                int length = values.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        communityDifficulty = null;
                        break;
                    }
                    communityDifficulty = values[i];
                    if (Intrinsics.areEqual((Object) communityDifficulty.value, (Object) value)) {
                        break;
                    }
                    i++;
                }
                if (communityDifficulty == null) {
                    communityDifficulty = CommunityDifficulty.EASY;
                }
                return communityDifficulty;
            }

            /**
             * Matches the checked radio button id. The -1 that RadioGroup returns when nothing is
             * checked gives EASY.
             */
            public final CommunityDifficulty fromViewId(int viewId) {
                CommunityDifficulty communityDifficulty;
                CommunityDifficulty[] values = CommunityDifficulty.values();
                int length = values.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        communityDifficulty = null;
                        break;
                    }
                    communityDifficulty = values[i];
                    if (communityDifficulty.viewId == viewId) {
                        break;
                    }
                    i++;
                }
                if (communityDifficulty == null) {
                    communityDifficulty = CommunityDifficulty.EASY;
                }
                return communityDifficulty;
            }

            public Companion(DefaultConstructorMarker marker) {
            }
        }
    }

    @Keep
    private final class CommunityJsInterface {
        @JavascriptInterface
        public final void trackNativeEvent(String eventType, String data) {
            if (eventType == null) {
                Intrinsics.throwParameterIsNullException("eventType");
                throw null;
            } else if (data != null) {
                CommunityActivity activity = CommunityActivity.this;
                ActivityUtils.trackEvent(activity, eventType, data, activity.getClass());
            } else {
                Intrinsics.throwParameterIsNullException("data");
                throw null;
            }
        }

        public CommunityJsInterface() {
        }
    }

    public static final class Companion {
        /**
         * Returns the first index holding needle, or 0 when it is absent, so an unknown saved
         * value selects the first spinner item: "b" in [a, b] gives 1, and "z" gives 0.
         */
        public final int indexOf(String needle, String[] array) {
            int i = -1;
            int i2 = 0;
            while (true) {
                if (i2 >= array.length) {
                    break;
                } else if (Intrinsics.areEqual((Object) needle, (Object) array[i2])) {
                    i = i2;
                    break;
                } else {
                    i2++;
                }
            }
            if (i < 0) {
                return 0;
            }
            return i;
        }

        public final Intent createIntent(Context context) {
            if (context != null) {
                return new Intent(context, CommunityActivity.class);
            }
            Intrinsics.throwParameterIsNullException("context");
            throw null;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Bridges for the listener classes: applyContentType updates visibility, and reloadFeed reruns
     * applyFilters.
     */
    public static final void access$applyContentType(CommunityActivity communityActivity, CommunityContent communityContent) {
        communityActivity.updateContentVisibility(communityContent);
    }

    public static final boolean access$isUpdating$p(CommunityActivity communityActivity) {
        return communityActivity.updating;
    }

    public static final void access$reloadFeed(CommunityActivity communityActivity) {
        communityActivity.applyFilters();
    }

    public static final void access$setUpdating$p(CommunityActivity communityActivity, boolean z) {
        communityActivity.updating = z;
    }

    public final String[] getTopics() {
        Lazy lazy = this.topics$delegate;
        KProperty property = $$delegatedProperties[1];
        return (String[]) lazy.getValue();
    }

    public final String[] getTypes() {
        Lazy lazy = this.types$delegate;
        KProperty property = $$delegatedProperties[0];
        return (String[]) lazy.getValue();
    }

    /**
     * Both filters show only for PROBLEMS. The radio group is VISIBLE (0) for PROBLEMS and GONE
     * (8) otherwise, and hideType stays true only for WIKIS, which hides the type spinner.
     */
    public final void updateContentVisibility(CommunityContent community) {
        RadioGroup radioGroup = (RadioGroup) _$_findCachedViewById(R.id.rgCommunityDifficulty);
        Intrinsics.checkExpressionValueIsNotNull(radioGroup, "rgCommunityDifficulty");
        boolean hideType = true;
        radioGroup.setVisibility(community == CommunityContent.PROBLEMS ? 0 : 8);
        Spinner spinner = (Spinner) _$_findCachedViewById(R.id.spinCommunityType);
        Intrinsics.checkExpressionValueIsNotNull(spinner, "spinCommunityType");
        if (community != CommunityContent.WIKIS) {
            hideType = false;
        }
        spinner.setVisibility(hideType ? 8 : 0);
    }

    /**
     * Creates the map on first use, then caches each lookup by id. A null result is stored but
     * never served from the cache, so a missing id is looked up again every time.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    @SuppressLint({"AddJavascriptInterface"})
    public void setupViews() {
        // The layout must be set first, because every later lookup finds its views in it.
        setContentView((int) R.layout.community_activity);
        setSupportActionBar(getToolbar());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.c(true);
            actionBar.d(false);
        }
        ActivityUtils.configureWindow((Activity) this, false);
        BrWebView brWebView = (BrWebView) _$_findCachedViewById(R.id.webCommunityFeed);
        brWebView.setWebViewClient(new CommunityWebViewClient());
        // Android is the name the page's scripts use to call trackNativeEvent.
        brWebView.addJavascriptInterface(new CommunityJsInterface(), "Android");
        WebSettings settings = brWebView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "settings");
        settings.setAllowUniversalAccessFromFileURLs(true);
        // The page is a bundled asset; CommunityWebViewClient serves its requests to the
        // environment host.
        brWebView.loadUrl("file:///android_asset/feeds.html?type=feed");
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Uri data = intent.getData();
        // Without URI data the segment list is empty, so every choice below comes from
        // preferences.
        List<String> emptyList = data != null ? data.getPathSegments() : null;
        if (emptyList == null) {
            emptyList = (List) EmptyList.INSTANCE;
        }
        // Segment 1 names the content: with a path such as /a/wikis the segments are [a, wikis],
        // lastIndex is 1, and WIKIS is chosen.
        CommunityContent fromKey = 1 <= ActivityUtils.lastIndex(emptyList) ? CommunityContent.Companion.fromKey(emptyList.get(1)) : CommunityContent.Companion.fromKey(ActivityUtils.getPrefString(ActivityUtils.getPrefs((Activity) this), "org.jalmeza.android.CommunityContent"));
        // The tab is selected before the tab listener is added two steps later, so this selection
        // does not reach that listener.
        TabLayout.Tab tab = ((TabLayout) _$_findCachedViewById(R.id.tabsCommunityContent)).getTabAt(fromKey.ordinal());
        if (tab != null) {
            tab.select();
        }
        TabLayout tabLayout = (TabLayout) _$_findCachedViewById(R.id.tabsCommunityContent);
        Intrinsics.checkExpressionValueIsNotNull(tabLayout, "tabsCommunityContent");
        tabLayout.a(new CommunityActivity$onCreate$5(this));
        String str;
        // Segment 3 sets the difficulty only for PROBLEMS with at least four segments, so [a,
        // problems, t, hard] gives HARD; otherwise the saved preference is used.
        if (fromKey != CommunityContent.PROBLEMS || emptyList.size() <= 3) {
            str = ActivityUtils.getPrefString(ActivityUtils.getPrefs((Activity) this), "org.jalmeza.android.CommunityDifficulty");
        } else {
            str = emptyList.get(3);
        }
        CommunityDifficulty fromKey2 = CommunityDifficulty.Companion.fromKey(str);
        ((RadioGroup) _$_findCachedViewById(R.id.rgCommunityDifficulty)).check(fromKey2.viewId);
        ((RadioGroup) _$_findCachedViewById(R.id.rgCommunityDifficulty)).setOnCheckedChangeListener(new CommunityActivity$onCreate$1(this));
        // Matches filter visibility to the content chosen above.
        updateContentVisibility(fromKey);
        String str2;
        // Segment 2 sets the type for either content; otherwise the saved type is used, defaulting
        // to the first entry.
        if (2 <= ActivityUtils.lastIndex(emptyList)) {
            str2 = emptyList.get(2);
        } else {
            str2 = ActivityUtils.getPrefs((Activity) this).getString("org.jalmeza.android.CommunityType", getTypes()[0]);
        }
        ((Spinner) _$_findCachedViewById(R.id.spinCommunityType)).setSelection(Companion.indexOf(str2, getTypes()), false);
        Spinner spinner = (Spinner) _$_findCachedViewById(R.id.spinCommunityType);
        Intrinsics.checkExpressionValueIsNotNull(spinner, "spinCommunityType");
        spinner.setOnItemSelectedListener(new CommunityActivity$onCreate$2(this));
        String str3;
        // Segment 4 sets the topic only for PROBLEMS with at least five segments; otherwise the
        // saved topic is used, defaulting to the first entry.
        if (fromKey != CommunityContent.PROBLEMS || emptyList.size() <= 4) {
            str3 = ActivityUtils.getPrefs((Activity) this).getString("org.jalmeza.android.CommunityTopic", getTopics()[0]);
        } else {
            str3 = emptyList.get(4);
        }
        ((Spinner) _$_findCachedViewById(R.id.spinCommunityTopic)).setSelection(Companion.indexOf(str3, getTopics()), false);
        Spinner spinner2 = (Spinner) _$_findCachedViewById(R.id.spinCommunityTopic);
        Intrinsics.checkExpressionValueIsNotNull(spinner2, "spinCommunityTopic");
        spinner2.setOnItemSelectedListener(new CommunityActivity$onCreate$3(this));
        ((Button) _$_findCachedViewById(R.id.bCommunityFilter)).setOnClickListener(new CommunityActivity$onCreate$4(this));
        // Loads the feed once with the seeded filters and saves them.
        applyFilters();
    }

    public final void applyFilters() {
        // Each control's current state is read back into a filter value. Spinner positions index
        // straight into the types and topics arrays, so the spinner items must line up with them.
        CommunityContent fromIndex = CommunityContent.Companion.fromIndex(((TabLayout) _$_findCachedViewById(R.id.tabsCommunityContent)).getSelectedTabPosition());
        String str = getTypes()[((Spinner) _$_findCachedViewById(R.id.spinCommunityType)).getSelectedItemPosition()];
        CommunityDifficulty fromViewId = CommunityDifficulty.Companion.fromViewId(((RadioGroup) _$_findCachedViewById(R.id.rgCommunityDifficulty)).getCheckedRadioButtonId());
        String str2 = getTopics()[((Spinner) _$_findCachedViewById(R.id.spinCommunityTopic)).getSelectedItemPosition()];
        // Child jobs of this activity's coroutine context are cancelled first, so earlier loads
        // stop instead of running alongside the new one.
        ActivityUtils.cancelChildren(getCoroutineContext(), null, 1, null);
        // The load receives content, topic, type and difficulty, in that order.
        ActivityUtils.launch(this, null, null, new CommunityActivity$applyFilters$2(this, fromIndex, str2, str, fromViewId, null), 3, null);
        // Saved so that a later launch without URI data restores these choices; apply writes them
        // in the background.
        SharedPreferences.Editor edit = ActivityUtils.getPrefs((Activity) this).edit();
        Intrinsics.checkExpressionValueIsNotNull(edit, "editor");
        edit.putString("org.jalmeza.android.CommunityContent", fromIndex.value);
        edit.putString("org.jalmeza.android.CommunityDifficulty", fromViewId.value);
        edit.putString("org.jalmeza.android.CommunityType", str);
        edit.putString("org.jalmeza.android.CommunityTopic", str2);
        edit.apply();
    }

    private final class CommunityWebViewClient extends BrWebViewClient {
        // Requests to the app's own host are fetched natively and handed back as JSON.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Uri uri;
            InputStream inputStream = null;
            if (request != null) {
                uri = request.getUrl();
            } else {
                uri = null;
            }
            // Compares each request's authority with the host of the environment stored in
            // preferences. A null request or URL leaves the authority null and goes to default
            // handling.
            if (Intrinsics.areEqual(uri != null ? uri.getAuthority() : null, (Object) ActivityUtils.getEnvironment(ActivityUtils.getPrefs((Activity) CommunityActivity.this)).host)) {
                try {
                    OkHttpClient client = ApiClient.INSTANCE.getHttpClient();
                    Request.Builder builder = new Request.Builder();
                    String uriString = uri.toString();
                    Intrinsics.checkExpressionValueIsNotNull(uriString, "uri.toString()");
                    builder.url(uriString);
                    Call call = client.newCall(builder.build());
                    // WebView calls this off the main thread, so the blocking execute runs there.
                    // A null body yields a response with a null stream.
                    ResponseBody body = call.execute().body();
                    if (body != null) {
                        inputStream = body.byteStream();
                    }
                    // The response is labeled as JSON in UTF-8, whatever the server sent.
                    return new WebResourceResponse("application/json", "UTF-8", inputStream);
                } catch (Exception e) {
                    // On failure the request falls through to the default handling below.
                    ActivityUtils.logException(this, e);
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        public CommunityWebViewClient() {
            super(null);
        }

        @Override
        public boolean handleUrl(WebView view, Uri uri) {
            String str;
            if (uri != null) {
                str = uri.getPath();
            } else {
                str = null;
            }
            if (!(str == null || str.length() == 0)) {
                CommunityActivity.this.startActivity(UrlResolverActivity.Companion.newIntent((Context) CommunityActivity.this, str, false));
            }
            return true;
        }
    }
}
