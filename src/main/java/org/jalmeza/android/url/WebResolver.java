/*
 * Opens matched links in the web view, using a flag fixed at construction to choose between the
 * logged-out and the normal web intent.
 */
package org.jalmeza.android.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import org.jalmeza.android.web.WebActivity;

final class WebResolver extends UrlResolver {
    /**
     * False unless the three-argument constructor sets it.
     */
    private final boolean loggedOut;

    WebResolver(String regex, int niceness) {
        this(regex, niceness, false);
    }

    WebResolver(String regex, int niceness, boolean loggedOut) {
        super(regex, niceness);
        this.loggedOut = loggedOut;
    }

    @Override
    @NonNull
    public Intent getResolvedIntent(@NonNull Context context, @NonNull Uri uri) {
        return loggedOut
            ? WebActivity.getLoggedOutIntent(context, uri)
            : WebActivity.getIntent(context, uri);
    }
}
