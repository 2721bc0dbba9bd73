package app.branch;

import app.install.CoroutineLauncher;
import lifecycle.ScopeProvider;
import linking.LinkError;
import app.share.ShareParams;

import android.net.Uri;

import org.jalmeza.android.ui.common.MainActivity;

public final class CampaignNavigator {
    public final MainActivity activity;
    public final BranchManager branchManager;

    public CampaignNavigator(MainActivity mainActivity, BranchManager branchManager) {
        this.activity = mainActivity;
        this.branchManager = branchManager;
    }

    public final void handleLinkParams(ShareParams shareParams, LinkError linkError) {
        // Nothing is launched on a link error or when no params are present.
        if (linkError != null) {
            return;
        }
        if (shareParams == null) {
            return;
        }
        // Only non-empty values are added, so empty strings leave their UTM parameter out
        // entirely.
        Uri.Builder builder = Uri.parse("/").buildUpon();
        // The campaign value is read from the imageUrl field, the source from link and the medium
        // from title.
        String campaign = shareParams.imageUrl;
        if (campaign != null) {
            if (campaign.length() <= 0) {
                campaign = null;
            }
            if (campaign != null) {
                builder.appendQueryParameter("utm_campaign", campaign);
            }
        }
        String source = shareParams.link;
        if (source != null) {
            if (source.length() <= 0) {
                source = null;
            }
            if (source != null) {
                builder.appendQueryParameter("utm_source", source);
            }
        }
        String medium = shareParams.title;
        if (medium != null) {
            if (medium.length() <= 0) {
                medium = null;
            }
            if (medium != null) {
                builder.appendQueryParameter("utm_medium", medium);
            }
        }
        Uri uri = builder.build();
        // Resolution runs asynchronously in the activity's scope, so it is tied to that activity's
        // lifecycle.
        CoroutineLauncher.launch(ScopeProvider.scopeOf(this.activity), null, null, new ResolveLinkContinuation(this.branchManager, uri, null), 3);
    }
}
