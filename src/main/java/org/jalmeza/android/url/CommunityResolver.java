/*
 * Resolves matched links to the community screen by handing the whole URI to CommunityActivity
 * unchanged, at the default niceness of 0.
 */
package org.jalmeza.android.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import org.jalmeza.android.main.CommunityActivity;

final class CommunityResolver extends UrlResolver {
    CommunityResolver(String regex) {
        super(regex, 0);
    }

    @Override
    @NonNull
    protected Intent getResolvedIntent(
        @NonNull final Context context,
        @NonNull final Uri uri
    ) {
        return CommunityActivity.getIntent(context, uri);
    }
}
