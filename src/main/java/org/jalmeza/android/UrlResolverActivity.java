/*
 * Takes the link carried by a push notification, an App Link or the intent's data, turns it into
 * an Intent for the matching screen, starts it and finishes at once. Mapping runs through
 * URL_PRIORITY, a list of UrlResolver instances built from path regexes, sorted once when the
 * class loads and scanned for the first whose matches() accepts the URI's path. Paths no resolver
 * accepts open WebActivity, and a missing link opens MainActivity. The static resolveUrl overloads
 * let other code reuse the same mapping.
 */
package org.jalmeza.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import bolts.AppLinks;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.gcm.BrNotifHelper;
import org.jalmeza.android.main.MainActivity;
import org.jalmeza.android.url.CommunityResolver;
import org.jalmeza.android.url.MainResolver;
import org.jalmeza.android.url.PaywallResolver;
import org.jalmeza.android.url.QuizResolver;
import org.jalmeza.android.url.SolvableResolver;
import org.jalmeza.android.url.StatsResolver;
import org.jalmeza.android.url.UrlResolver;
import org.jalmeza.android.url.WebResolver;
import org.jalmeza.android.web.WebActivity;

/**
 * {@link Activity} that routes incoming links and push notifications
 * to the matching screen.
 */
public final class UrlResolverActivity extends Activity {

    private static final String IOS_DEEPLINK_SCHEME = "com.brilliant.Brilliant";

    public static Intent getIntent(Context context) {
        return new Intent(context, UrlResolverActivity.class);
    }

    /**
     * Insertion order only decides between resolvers the comparator ranks equal, since
     * Collections.sort is stable; otherwise the sorted order, and so which resolver wins when
     * several regexes match a path such as /profile/x/stats, comes from
     * UrlResolver.getComparator().
     */
    private static final List<UrlResolver> URL_PRIORITY = new LinkedList<>();
    static {
        URL_PRIORITY.add(new MainResolver("^/?$")); // index
        URL_PRIORITY.add(new MainResolver("^/account/login/?")); // login
        URL_PRIORITY.add(new WebResolver("^/account/password/reset/key/?", -20, true));
        URL_PRIORITY.add(new WebResolver("^/account/?", 20));

        URL_PRIORITY.add(new PaywallResolver("^/squared/?"));

        URL_PRIORITY.add(new CommunityResolver("^/community/?")); // feed
        URL_PRIORITY.add(new CommunityResolver("^/explore/?")); // feed

        URL_PRIORITY.add(new StatsResolver("^/profile/.+?/stats/?")); // stats
        URL_PRIORITY.add(new StatsResolver("^/stats/?")); // stats

        URL_PRIORITY.add(new WebResolver("^/profile/?", 20));
        URL_PRIORITY.add(new WebResolver("^/problems/started/?", -20));
        URL_PRIORITY.add(new SolvableResolver("^/problems/.+?/?")); // challenge
        URL_PRIORITY.add(new SolvableResolver("^/community-problem/.+?/?", -20)); // challenge
        URL_PRIORITY.add(new SolvableResolver("^/profile/.+?/sets/.+?/problem/.+?/?")); // challenge
        URL_PRIORITY.add(new WebResolver("^/problems/.+?/solution_discussions/?", -20));
        URL_PRIORITY.add(new WebResolver("^/(problems|practice/problemset)/.+?/disputes/?", -20));
        URL_PRIORITY.add(new WebResolver("^/wiki/.+?/?", -20, true));

        URL_PRIORITY.add(new QuizResolver("^/(quizzes|practice)/.+?/?")); // course
        URL_PRIORITY.add(new QuizResolver("^/explorations/.*?/?")); // exploration
        URL_PRIORITY.add(new QuizResolver("^/(math|test-prep|physics|biology|chemistry|computer-science|economics)/.+?/?")); // course

        Collections.sort(URL_PRIORITY, UrlResolver.getComparator());
    }

    @Override protected void onCreate(Bundle state) {
        super.onCreate(state);
        final Intent intent = getIntent();

        // For push notifications the link is in the linkUrl extra; when it is absent, route gets
        // null and opens MainActivity. The click is tracked after the target activity has been
        // started.
        if ("org.jalmeza.android.PushNotif".equals(intent.getAction())) {
            final String linkUrl = intent.getStringExtra("linkUrl");
            final Uri url = linkUrl != null ? Uri.parse(linkUrl) : null;
            startActivity(route(url));
            BrNotifHelper.trackPushNotif(
                    "push_notification_clicked",
                    intent.getExtras()
            );
        } else {
            // The App Links target takes precedence; the plain intent data is used when
            // AppLinks.getTargetUrl yields null.
            Uri url = AppLinks.getTargetUrl(intent);
            if (url == null) url = intent.getData();
            startActivity(route(url));
        }

        // Called on both paths so this routing activity does not remain after handing off.
        finish();
    }

    @NonNull
    private Intent route(Uri url) {
        // Attribution is processed for every routed link, a null one included.
        BrAnalytics.processAttribution(this, url, false);
        return url != null
            ? resolveUrl(this, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            : MainActivity.getIntent(this);
    }

    /**
     * @param url URL to navigate to.
     * @return <code>Intent</code> to deep link into specified path.
     */
    @NonNull public static Intent resolveUrl(@NonNull Context context, String url) {
        return resolveUrl(context, url, true);
    }

    /**
     * @param url URL to navigate to.
     * @return <code>Intent</code> to deep link into specified path.
     */
    @NonNull public static Intent resolveUrl(@NonNull Context context, String url, boolean newTask) {
        return resolveUrl(context, Uri.parse(url == null ? "" : url), newTask);
    }

    /**
     * @param uri URI to navigate to.
     * @return <code>Intent</code> to deep link into specified path.
     */
    @NonNull public static Intent resolveUrl(@NonNull Context context, Uri uri) {
        return resolveUrl(context, uri, true);
    }

    @NonNull private static Intent resolveUrl(@NonNull Context context, Uri uri, boolean newTask) {
        if (uri == null) {
            // A null URI is replaced by an empty parsed one so it still runs through the resolvers
            // and the WebActivity fallback.
            uri = Uri.parse("");
        } else if (IOS_DEEPLINK_SCHEME.equals(uri.getScheme())) {
            // Remove deep link scheme
            uri = Uri.parse(uri.toString().replaceFirst(IOS_DEEPLINK_SCHEME + ":/", ""));
        }
        for (UrlResolver resolver : URL_PRIORITY) {
            if (resolver.matches(uri.getPath())) {
                Intent i = resolver.getIntent(context, uri);
                // The flag is added only when newTask is true; the overloads without that
                // parameter pass true.
                if (newTask) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return i;
            }
        }

        // Default to WebActivity
        Intent i = WebActivity.getIntent(context, uri);
        if (newTask) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

}
