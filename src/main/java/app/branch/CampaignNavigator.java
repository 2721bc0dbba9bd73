/*
 * Builds a relative URI carrying UTM query parameters from a Branch link's properties and hands it
 * to a coroutine that resolves the link. The work runs in the activity's lifecycle scope, so it is
 * tied to that activity's lifetime.
 */
package app.branch;

import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import android.net.Uri;

import org.jalmeza.android.ui.common.MainActivity;

public final class CampaignNavigator {
    public final MainActivity activity;
    public final BranchManager branchManager;

    public CampaignNavigator(MainActivity mainActivity, BranchManager branchManager) {
        this.activity = mainActivity;
        this.branchManager = branchManager;
    }

    /**
     * Does nothing if Branch reported an error or gave no link properties. Otherwise each
     * non-empty value becomes one query parameter, for example campaign "spring", empty channel
     * and feature "email" give "/?utm_campaign=spring&utm_medium=email".
     */
    public final void handleLinkParams(LinkProperties shareParams, BranchError linkError) {
        if (linkError != null) {
            return;
        }
        if (shareParams == null) {
            return;
        }
        // Starts from the bare path "/", so the result is a relative URI whose only content is the
        // query parameters added below.
        Uri.Builder builder = Uri.parse("/").buildUpon();
        // The campaign value is read from the link's campaign, the source from its channel and the
        // medium from its feature.
        String campaign = shareParams.getCampaign();
        if (campaign != null) {
            // An empty string counts as absent, so no parameter is ever appended with an empty
            // value; the same rule is applied to source and medium below.
            if (campaign.length() <= 0) {
                campaign = null;
            }
            if (campaign != null) {
                builder.appendQueryParameter("utm_campaign", campaign);
            }
        }
        String source = shareParams.getChannel();
        if (source != null) {
            if (source.length() <= 0) {
                source = null;
            }
            if (source != null) {
                builder.appendQueryParameter("utm_source", source);
            }
        }
        String medium = shareParams.getFeature();
        if (medium != null) {
            if (medium.length() <= 0) {
                medium = null;
            }
            if (medium != null) {
                builder.appendQueryParameter("utm_medium", medium);
            }
        }
        Uri uri = builder.build();
        // Launches in the activity's lifecycleScope with the default start, so resolution begins
        // right away and is cancelled if the activity's lifecycle is destroyed before it finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolveLinkContinuation(this.branchManager, uri));
    }
}
