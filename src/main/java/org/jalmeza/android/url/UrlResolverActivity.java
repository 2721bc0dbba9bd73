/*
 * Routes incoming links to the screen that should handle them and then finishes. Links arrive from
 * push notifications, app-link extras or plain intent data. A static, priority-sorted list of
 * path-pattern rules is built once, and resolveUrl tests the URI path against each rule in order.
 * The first match's intent is used, with an auto-login key and utm_ query parameters copied into
 * extras, and unmatched paths go to WebActivity. resolveIntent first sends http(s) links on other
 * hosts to an external viewer and other foreign schemes to the main screen.
 */
package org.jalmeza.android.url;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import e.f.b.f_2;
import e.f.b.i_2;

import app.util.ActivityUtils;

import app.core.url.AccountUrlRule;
import app.core.url.CommunityUrlRule;
import app.core.url.DailyProblemsUrlRule;
import app.core.url.ExploreUrlRule;
import app.core.url.FeaturedUrlRule;
import app.core.url.ProblemUrlRule;
import app.core.url.RootUrlRule;
import app.core.url.SectionUrlRule;
import app.core.url.StatsUrlRule;
import app.core.url.UrlRule;
import app.core.url.UrlRulePriorityComparator;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import org.jalmeza.android.fcm.NotificationService;
import org.jalmeza.android.ui.common.MainActivity;
import org.jalmeza.android.ui.web.WebActivity;

public final class UrlResolverActivity extends Activity {


    public static final Companion Companion = new Companion(null);
    /**
     * Shared by every caller and only read after class initialisation. Its sorted order decides
     * which rule wins when several patterns match; for example "/profile/a/stats" matches both the
     * stats rule and "^/profile/?".
     */
    public static final LinkedList<UrlRule> rules;

    static {
        LinkedList linkedList = new LinkedList();
        // Patterns are tested with find on the path, so an unanchored end like "^/account/?" also
        // matches "/account/settings". Only "^/?$" is anchored at both ends, matching just an
        // empty path or "/".
        linkedList.add(new RootUrlRule("^/?$"));
        linkedList.add(new RootUrlRule("^/account/login/?"));
        linkedList.add(new AccountUrlRule("^/account/password/reset/key/?", -20, true));
        linkedList.add(new AccountUrlRule("^/account/?", 20, false, 4));
        linkedList.add(new SectionUrlRule("^/squared/?"));
        linkedList.add(new SectionUrlRule("^/premium/?"));
        linkedList.add(new SectionUrlRule("^/accept-(bulk|gift)-subscription/.+?/?"));
        linkedList.add(new CommunityUrlRule("^/community/?"));
        linkedList.add(new CommunityUrlRule("^/explore/?"));
        linkedList.add(new FeaturedUrlRule("^/featured/?"));
        linkedList.add(new FeaturedUrlRule("^/weekly-problems/?"));
        linkedList.add(new StatsUrlRule("^/profile/.+?/stats/?"));
        linkedList.add(new StatsUrlRule("^/stats/?"));
        linkedList.add(new AccountUrlRule("^/profile/?", 20, false, 4));
        linkedList.add(new AccountUrlRule("^/problems/started/?", -20, false, 4));
        linkedList.add(new ProblemUrlRule("^/problems/.+?/?", 0, 2));
        linkedList.add(new ProblemUrlRule("^/community-problem/.+?/?", -20));
        linkedList.add(new ProblemUrlRule("^/profile/.+?/sets/.+?/problem/.+?/?", 0, 2));
        linkedList.add(new AccountUrlRule("^/problems/.+?/solution_discussions/?", -20, false, 4));
        linkedList.add(new AccountUrlRule("^/(problems|practice/problemset)/.+?/disputes/?", -20, false, 4));
        linkedList.add(new AccountUrlRule("^/wiki/.+?/?", -20, true));
        linkedList.add(new DailyProblemsUrlRule("^/daily-problems/?"));
        linkedList.add(new ExploreUrlRule("^/(quizzes|practice)/.+?/?"));
        linkedList.add(new ExploreUrlRule("^/(explorations|courses)/?"));
        linkedList.add(new ExploreUrlRule("^/(math|test-prep|physics|biology|chemistry|computer-science|economics)/.+?/?"));
        if (linkedList.size() > 1) {
            // The comparator's order replaces insertion order before the list is published in
            // rules.
            ActivityUtils.sortWith(linkedList, new UrlRulePriorityComparator());
        }
        rules = linkedList;
    }

    public static final class Companion {
        public Companion(f_2 marker) {
        }

        public final void startResolved(Context context, String url, boolean newTask) {
            if (context == null) {
                i_2.a("context");
                throw null;
            }
            if (url == null) {
                i_2.a("url");
                throw null;
            }
            context.startActivity(resolveUrlString(context, url, newTask));
        }

        public final Intent createIntent(Context context) {
            if (context != null) {
                return new Intent(context, UrlResolverActivity.class);
            }
            i_2.a("context");
            throw null;
        }

        /**
         * A null url leaves uri null, and resolveUrl treats that as an empty URI.
         */
        public final Intent resolveUrlString(Context context, String url, boolean newTask) {
            Uri uri = null;
            if (context == null) {
                i_2.a("context");
                throw null;
            }
            if (url != null) {
                Uri parse = Uri.parse(url);
                i_2.a(parse, "Uri.parse(this)");
                uri = parse;
            }
            return resolveUrl(context, uri, newTask);
        }

        // Bit 4 of the mask selects the default newTask value.
        public static Intent resolveUrlDefault(Companion companion, Context context, Uri uri, boolean newTask, int mask) {
            // Example: resolveIntent passes newTask false with mask 4, so newTask becomes true
            // here whatever value was passed.
            if ((mask & 4) != 0) {
                newTask = true;
            }
            return companion.resolveUrl(context, uri, newTask);
        }

        // Bit 4 of the mask selects the default newTask value.
        public static Intent resolveUrlStringDefault(Companion companion, Context context, String url, boolean newTask, int mask) {
            if ((mask & 4) != 0) {
                newTask = true;
            }
            return companion.resolveUrlString(context, url, newTask);
        }

        public final Intent resolveUrl(Context context, Uri uri, boolean newTask) {
            if (context != null) {
                String message;
                if (uri == null) {
                    // An empty URI has an empty path, and every pattern except "^/?$" needs a "/",
                    // so it can match only that root rule.
                    uri = Uri.parse("");
                    message = "Uri.parse(\"\")";
                    i_2.a(uri, message);
                } else if (i_2.a((Object) uri.getScheme(), (Object) "com.brilliant.Brilliant")) {
                    String uriString = uri.toString();
                    i_2.a((Object) uriString, "uri.toString()");
                    // Strips the custom scheme so the rest is matched as a path.
                    uri = Uri.parse(new e.j.k("com.brilliant.Brilliant:/").b(uriString, ""));
                    message = "Uri.parse(uri.toString()\u2026SCHEME:/\".toRegex(), \"\"))";
                    i_2.a(uri, message);
                }
                String uriPath = uri.getPath();
                // getPath can return null, for example on opaque URIs; the empty string is then
                // matched and reaches only the root rule.
                String path = uriPath != null ? uriPath : "";
                for (UrlRule urlRule : rules) {
                    // The first rule in sorted order whose pattern is found wins, and the loop
                    // returns at once, so later rules are never consulted.
                    if (urlRule.pattern.matcher(path).find()) {
                        boolean isEmpty;
                        Intent intent = urlRule.createIntent(context, uri);
                        String queryParameter = uri.getQueryParameter("auto_login_key");
                        // An absent or empty auto_login_key adds no extra; any other value is
                        // carried under AutoLoginKey.
                        if (queryParameter == null || queryParameter.length() == 0) {
                            isEmpty = true;
                        } else {
                            isEmpty = false;
                        }
                        if (!isEmpty) {
                            intent.putExtra("AutoLoginKey", queryParameter);
                        }
                        String query = uri.getQuery();
                        // When the whole query passes the utm_ check, each parameter name passing
                        // the name check has its first value copied into one bundle. The bundle is
                        // attached under UtmParameters even if no name qualifies and it stays
                        // empty.
                        if (query != null && e.j.n.a((CharSequence) query, (CharSequence) "utm_", false, 2)) {
                            Bundle bundle = new Bundle();
                            for (String param : uri.getQueryParameterNames()) {
                                i_2.a((Object) param, "param");
                                if (e.j.n.b(param, "utm_", false, 2)) {
                                    bundle.putString(param, uri.getQueryParameter(param));
                                }
                            }
                            intent.putExtra("UtmParameters", bundle);
                        }
                        // A rule match adds FLAG_ACTIVITY_NEW_TASK to its intent when newTask is true.
                        if (newTask) {
                            intent.addFlags(268435456);
                        }
                        return intent;
                    }
                }
                // No rule matched, so the URI opens in WebActivity, which resolves a relative path
                // against the API host; the new-task flag follows the same newTask rule as for a
                // match.
                Intent createIntent = WebActivity.createIntent(context, uri);
                if (newTask) {
                    if (createIntent != null) {
                        createIntent.addFlags(268435456);
                    } else {
                        i_2.a("$this$newTask");
                        throw null;
                    }
                }
                return createIntent;
            }
            i_2.a("context");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        i_2.a(intent, "intent");
        // A push-notification tap opens the linkUrl extra, and a missing one resolves to the main
        // screen. The click is then logged with every String-valued extra; extras of other types
        // are left out of the log.
        if (i_2.a((Object) intent.getAction(), (Object) "org.jalmeza.android.PushNotif")) {
            String stringExtra = getIntent().getStringExtra("linkUrl");
            startActivity(resolveIntent(stringExtra != null ? Uri.parse(stringExtra) : null));
            NotificationService.Companion notificationService = NotificationService.Companion;
            Map linkedHashMap = new LinkedHashMap();
            Intent intent2 = getIntent();
            i_2.a(intent2, "intent");
            Bundle extras = intent2.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    i_2.a((Object) key, "it");
                    Object value = extras.get(key);
                    if (value != null && (value instanceof String)) {
                        linkedHashMap.put(key, value);
                    }
                }
            }
            notificationService.logEvent(this, "push_notification_clicked", linkedHashMap);
        } else {
            Intent intent3 = getIntent();
            Bundle appLinkData = intent3.getBundleExtra("al_applink_data");
            Uri uri = null;
            String targetUrl;
            // An app-link target_url takes precedence over the intent data.
            if (!(appLinkData == null || (targetUrl = appLinkData.getString("target_url")) == null)) {
                uri = Uri.parse(targetUrl);
            }
            if (uri == null) {
                uri = intent3.getData();
            }
            if (uri == null) {
                Intent intent4 = getIntent();
                i_2.a(intent4, "intent");
                uri = intent4.getData();
            }
            startActivity(resolveIntent(uri));
        }
        // finish runs on every path, so this activity only forwards the link and closes.
        finish();
    }

    public final Intent resolveIntent(Uri uri) {
        // Logging runs before the URI is classified, so null and foreign URIs are logged too.
        ActivityUtils.logDeepLink(this, uri, false, null, 4);
        Intent resolvedIntent;
        // There are three outcomes. A foreign http(s) link opens in an external ACTION_VIEW viewer
        // as a new task. A foreign non-web scheme, or a null URI, opens the main screen. An app
        // URI goes through the rules.
        if (uri != null && !isAppUri(uri)) {
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                resolvedIntent = new Intent(Intent.ACTION_VIEW, uri).addFlags(268435456);
            } else {
                resolvedIntent = MainActivity.createIntent(this);
            }
        } else if (uri != null) {
            // Mask 4 sets newTask to true, and the flag is added here as well.
            resolvedIntent = Companion.resolveUrlDefault(Companion, this, uri, false, 4).addFlags(268435456);
            i_2.a(resolvedIntent, "resolveUrl(this, uri).ad\u2026t.FLAG_ACTIVITY_NEW_TASK)");
        } else {
            resolvedIntent = MainActivity.createIntent(this);
        }
        return resolvedIntent;
    }

    private boolean isAppUri(Uri uri) {
        String scheme = uri.getScheme();
        // A URI with no scheme counts as an app URI, so a relative path such as "/stats" is routed
        // through the rules, as is the custom scheme.
        if (scheme == null || "com.brilliant.Brilliant".equals(scheme)) {
            return true;
        }
        // Any other non-web scheme is foreign, so resolveIntent sends it to the main screen.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String authority = uri.getEncodedAuthority();
        if (authority == null) {
            return false;
        }
        String domain = ActivityUtils.getApiConfig(ActivityUtils.getPrefs(this)).domain;
        // The host comparison ignores case but not port or user info, which the encoded authority
        // includes. For example, "host:8080" does not equal a configured domain of "host".
        return authority.equalsIgnoreCase(domain) || authority.equalsIgnoreCase("t.learnhub.example");
    }

}
