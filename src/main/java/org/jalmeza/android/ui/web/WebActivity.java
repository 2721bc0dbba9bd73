/*
 * Builds intents that open a URI on a web-content screen, and hosts that content in a fragment.
 * Static helpers turn a URL string or URI into an intent, rewriting relative URIs to the scheme
 * and host from stored API settings. On creation the screen builds its content directly for the
 * logged-out action or one fixed host, and otherwise hands over to the base activity.
 * onCreateContent adds the fragment, and later back presses and successful results reach its web
 * view through that fragment's view.
 */
package org.jalmeza.android.ui.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.core.ViewIds;
import app.core.api.ApiConfig;
import app.core.ui.base.BaseActivity;
import app.util.ActivityUtils;

import b.m.a.n;
import b.m.a.v;

import e.f.b.i_2;

import org.jalmeza.android.R;

public final class WebActivity extends BaseActivity {

    /**
     * Assigned only in onCreateContent when the intent carries a URI; while it is null,
     * onBackPressed falls straight to the default and onActivityResult does nothing.
     */
    public WebFragment webFragment;

    public static final Intent createIntent(Context context, Uri uri) {
        if (context == null) {
            i_2.a("context");
            throw null;
        }
        if (uri == null) {
            i_2.a("uri");
            throw null;
        }
        // Relative paths are resolved against the configured API host.
        if (!uri.isAbsolute()) {
            uri = resolveApiUri(ActivityUtils.getApiConfig(ActivityUtils.getPrefs(context)), uri);
        }
        Intent intent = new Intent(context, (Class<?>) WebActivity.class).setData(uri);
        i_2.a(intent, "Intent(context, WebActiv\u2026xt.prefs.apiConfig, uri))");
        return intent;
    }

    public static final Uri resolveApiUri(ApiConfig apiConfig, Uri uri) {
        if (apiConfig == null) {
            i_2.a("apiConfig");
            throw null;
        }
        if (uri == null) {
            i_2.a("path");
            throw null;
        }
        String scheme = apiConfig.scheme;
        Uri.Builder buildUpon = uri.buildUpon();
        String domain = apiConfig.domain;
        // Only the scheme and authority are replaced, so the path, query and fragment of the input
        // are kept; createIntent calls this only for relative URIs, so an absolute URI's own host
        // is never overwritten here.
        Uri build = buildUpon.scheme(scheme).encodedAuthority(domain).build();
        i_2.a(build, "path.buildUpon().scheme(\u2026apiConfig.domain).build()");
        return build;
    }

    public static final void start(Context context, String url) {
        if (context != null) {
            if (url == null) {
                i_2.a("url");
                throw null;
            }
            context.startActivity(createIntentFromUrl(context, url));
        } else {
            i_2.a("context");
            throw null;
        }
    }

    public static final Intent createLoggedOutIntent(Context context, String url) {
        if (context != null) {
            // The LoggedOut action makes handleCreate build the content straight away instead of
            // calling the base class handling.
            Intent intent = createIntentFromUrl(context, url).setAction("LoggedOut");
            i_2.a(intent, "getIntent(context, url).\u2026Action(ACTION_LOGGED_OUT)");
            return intent;
        }
        i_2.a("context");
        throw null;
    }

    @Override
    public void handleCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        i_2.a(intent, "intent");
        Uri data = intent.getData();
        Intent intent2 = getIntent();
        i_2.a(intent2, "intent");
        String action = intent2.getAction();
        // Both the logged-out action and URIs on one fixed host build the content here directly;
        // any other intent is passed to super.handleCreate with the saved state.
        if (i_2.a((Object) "LoggedOut", (Object) action)) {
            onCreateContent();
        } else if (data != null && i_2.a((Object) data.getAuthority(), (Object) "t.learnhub.example")) {
            onCreateContent();
        } else {
            super.handleCreate(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page is reloaded only for request code 0 returning RESULT_OK (-1); if the fragment,
        // its view or the web view is absent, nothing happens.
        if (requestCode == 0 && resultCode == -1) {
            WebFragment fragment = this.webFragment;
            Fragment currentFragment = fragment;
            if (fragment != null) {
                View view = currentFragment.H_2;
                if (view != null) {
                    BrWebView webView = (BrWebView) view.findViewById(ViewIds.webView);
                    if (webView != null) {
                        webView.reload();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        WebFragment fragment = this.webFragment;
        Fragment currentFragment = fragment;
        if (fragment != null) {
            View view = currentFragment.H_2;
            BrWebView view2 = null;
            if (view != null) {
                view2 = (BrWebView) view.findViewById(ViewIds.webView);
            }
            BrWebView brWebView = view2;
            int handled;
            // Back first walks the web view's own history. Only when there is no fragment, no web
            // view, or no earlier page does the activity's default back handling run.
            if (brWebView == null || !brWebView.canGoBack()) {
                handled = 0;
            } else {
                brWebView.goBack();
                handled = 1;
            }
            if (handled == 1) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreateContent() {
        setContentView(R.layout.web_activity);
        ActivityUtils.configureWindow(this, false);
        a(getToolbar());
        b.b.a.a_2 actionBar = x();
        if (actionBar != null) {
            actionBar.d(true);
            actionBar.c(true);
        }
        Intent intent = getIntent();
        i_2.a(intent, "intent");
        Uri data = intent.getData();
        if (data != null) {
            // Any IllegalStateException thrown in this block is swallowed, so the screen can be
            // left without the fragment and the wiki screen log is skipped.
            try {
                n fragmentManager = s();
                i_2.a(fragmentManager, "supportFragmentManager");
                b.m.a.E beginTransaction = new b.m.a.a_2((v) fragmentManager);
                i_2.a(beginTransaction, "beginTransaction()");
                // The fragment is built from the current session user and the URI, and is kept in
                // webFragment before it is added to the flWeb container.
                this.webFragment = WebFragment.newInstance(getSession().user, data);
                beginTransaction.a(R.id.flWeb, this.webFragment, null);
                beginTransaction.a();
                String path = data.getPath();
                if (path != null && e.j.n.b(path, "/wiki", false, 2)) {
                    String segment = data.getLastPathSegment();
                    if (segment != null) {
                        ActivityUtils.logScreen(this, "wiki", segment, null, null, 8);
                    } else {
                        i_2.a();
                        throw null;
                    }
                }
            } catch (IllegalStateException ignored) {
            }
        } else {
            // Without a URI there is nothing to show, so a generic error toast appears and the
            // activity closes.
            ActivityUtils.showToast(this, R.string.error_generic, 0, 2);
            finish();
        }
    }

    public static final Intent createIntentFromUrl(Context context, String str) {
        if (context == null) {
            i_2.a("context");
            throw null;
        }
        // A null URL becomes an empty URI. That URI is relative, so createIntent resolves it to
        // the API host with an empty path.
        Uri parse = Uri.parse(str == null ? "" : str);
        i_2.a(parse, "Uri.parse(url ?: \"\")");
        return createIntent(context, parse);
    }

}
