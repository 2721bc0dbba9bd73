/*
 * Collects a deferred deep link from either Facebook app-link data or a Branch session, resolves
 * it to an Intent through UrlResolverActivity.resolveUrl, and holds that Intent until
 * launchDeeplink starts it. Both sources funnel into processDeeplink, which first asks the
 * listener whether it is too late to act and, if so, only logs that the content was not displayed.
 * The intent field is the state shared between the callbacks and launchDeeplink; each later
 * resolution replaces an earlier one. Results arrive through callbacks, so launchDeeplink finds an
 * intent only after processFacebook or processBranch has delivered one.
 */
package org.jalmeza.android.url;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.applinks.AppLinkData;
import com.google.gson.annotations.SerializedName;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.jalmeza.android.analytics.AnalyticsProperty;
import org.jalmeza.android.analytics.BrAnalytics;
import org.jalmeza.android.utils.BrUtils;
import org.json.JSONObject;

public final class DeferredDeeplinkHandler {
    // Used with analytics
    private static final String ANALYTICS_CAMPAIGN = "campaign";
    private static final String ANALYTICS_CHANNEL = "channel";
    private static final String ANALYTICS_FIRST_SESSION = "branch_is_first_session";
    private static final String ANALYTICS_DEEPLINK_PATH = "deeplink_path";
    private static final String ANALYTICS_BRANCH_LINK = "clicked_branch_link";
    private static final String ANALYTICS_DEEPLINK_FACEBOOK =
        "deferred_deeplink_url_received_from_fb";
    private static final String ANALYTICS_DEEPLINK_BRANCH =
        "deferred_deeplink_url_received_from_branch";
    /**
     * Event names for the two outcomes: shown, from launchDeeplink, or dropped because the
     * listener reported it was too late.
     */
    private static final String ANALYTICS_DEEPLINK_DISPLAYED = "deferred_deeplink_content_displayed";
    private static final String ANALYTICS_DEEPLINK_NOT_DISPLAYED =
        "deferred_deeplink_content_not_displayed";
    private static final String ANALYTICS_LOGGED_OUT = "logged_out";


    /**
     * Lets the owner decide whether a link that arrives now should still be acted on; returning
     * true stops any intent from being stored.
     */
    public interface DeferredDeeplinkListener {
        boolean isTooLate();
    }

    private final DeferredDeeplinkListener listener;
    /**
     * Resolved destination, written from the Facebook or Branch callbacks and read by
     * launchDeeplink. It stays null until a link with a non-root path has been resolved.
     */
    private Intent intent;

    public DeferredDeeplinkHandler(@NonNull final DeferredDeeplinkListener listener) {
        this.listener = listener;
    }

    public void processFacebook(@NonNull final Context context) {
        AppLinkData.fetchDeferredAppLinkData(context, appLinkData -> {
            // A null result means no deferred link was found, so nothing is processed or tracked.
            if (appLinkData != null) {
                final Uri appLinkUri = appLinkData.getTargetUri();
                processDeeplink(context, appLinkUri);
                // Tracking runs after processDeeplink, so the received event is logged even when
                // the listener reported it was too late.
                BrAnalytics.trackAction(
                    context,
                    ANALYTICS_DEEPLINK_FACEBOOK,
                    new AnalyticsProperty(ANALYTICS_DEEPLINK_PATH, appLinkUri.getPath()),
                    new AnalyticsProperty("app_startup_full_path", appLinkUri.toString())
                );
            }
        });
    }

    public void processBranch(
        @NonNull final Activity activity,
        @Nullable final Uri uriFromIntent
    ) {
        // Passes the launching intent's URI and the activity to Branch; the listener below runs
        // once Branch reports its referring parameters.
        Branch.getInstance().initSession(
            new Branch.BranchReferralInitListener() {
                @Override
                public void onInitFinished(
                    @Nullable final JSONObject referringParams,
                    @Nullable final BranchError error
                ) {
                    // Only a successful result with parameters is used; an error or missing
                    // parameters leaves any stored intent as it was.
                    if (referringParams != null && error == null) {
                        // Gson maps the referring JSON onto BranchDeeplink through the serialized
                        // names, so absent keys leave the strings null and the booleans false.
                        final BranchDeeplink link = BrUtils.getGson().fromJson(
                            referringParams.toString(),
                            BranchDeeplink.class
                        );
                        // A session without a $deeplink_path value produces neither an intent nor
                        // a received event.
                        if (link.deeplinkPath != null && !link.deeplinkPath.isEmpty()) {
                            processDeeplink(activity, Uri.parse(link.deeplinkPath));
                            BrAnalytics.trackAction(
                                activity,
                                ANALYTICS_DEEPLINK_BRANCH,
                                new AnalyticsProperty(
                                    ANALYTICS_DEEPLINK_PATH,
                                    link.deeplinkPath
                                ),
                                new AnalyticsProperty(
                                    ANALYTICS_FIRST_SESSION,
                                    link.firstSession
                                ),
                                new AnalyticsProperty(
                                    ANALYTICS_BRANCH_LINK,
                                    link.branchLink
                                ),
                                new AnalyticsProperty(
                                    ANALYTICS_CHANNEL,
                                    link.channel
                                ),
                                new AnalyticsProperty(
                                    ANALYTICS_CAMPAIGN,
                                    link.campaign
                                ),
                                new AnalyticsProperty(
                                    "app_startup_full_path",
                                    link.deeplinkPath
                                )
                            );
                        }
                    }
                }
            },
            uriFromIntent,
            activity
        );
    }

    public boolean launchDeeplink(@NonNull final Context context) {
        // The stored intent is not cleared here, so a second call starts the same activity again
        // and returns true again.
        if (intent != null) {
            context.startActivity(intent);
            BrAnalytics.trackAction(context, ANALYTICS_DEEPLINK_DISPLAYED);
            return true;
        }
        return false;
    }

    private void processDeeplink(@NonNull final Context context, @NonNull final Uri uri) {
        // The too-late check comes first, so a late link stores no intent and records no
        // attribution, only a not-displayed event with logged_out set to true.
        if (listener.isTooLate()) {
            BrAnalytics.trackAction(
                context,
                ANALYTICS_DEEPLINK_NOT_DISPLAYED,
                new AnalyticsProperty(ANALYTICS_LOGGED_OUT, true)
            );
        } else {
            final String path = uri.getPath();
            // An empty path or a bare "/" has no destination to resolve, so the previous intent is
            // kept. Attribution is still tracked below.
            if (path != null && !path.isEmpty() && !"/".equals(path)) {
                intent = UrlResolverActivity.resolveUrl(context, uri);
            }
            // Attribution is recorded for every link that is not too late, whether or not an
            // intent was resolved.
            BrAnalytics.trackAttribution(context, uri, true);
        }
    }


    /**
     * Holds the subset of Branch referring parameters read here; the $, ~ and + prefixes are part
     * of the JSON keys themselves.
     */
    private static final class BranchDeeplink {
        @SerializedName("$deeplink_path") public String deeplinkPath;
        @SerializedName("~channel") public String channel;
        @SerializedName("~campaign") public String campaign;
        @SerializedName("+clicked_branch_link") public boolean branchLink;
        @SerializedName("+is_first_session") public boolean firstSession;
    }
}
