/*
 * Sends any matched link to the Stats tab of the main screen. Path and query matter only for the
 * auto-login and UTM extras added by UrlResolver.getIntent.
 */
package org.jalmeza.android.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import org.jalmeza.android.main.MainActivity;
import org.jalmeza.android.nav.Nav;

final class StatsResolver extends UrlResolver {
    StatsResolver(String regex) {
        super(regex, 0);
    }

    @Override
    @NonNull
    protected Intent getResolvedIntent(
        @NonNull final Context context,
        @NonNull final Uri uri
    ) {
        return MainActivity.getIntent(context, Nav.STATS);
    }
}
