/*
 * Resolves matched links to the plain main screen and ignores the URI's path; only the auto-login
 * and UTM extras added by UrlResolver.getIntent carry over.
 */
package org.jalmeza.android.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import org.jalmeza.android.main.MainActivity;

final class MainResolver extends UrlResolver {
    MainResolver(String regex) {
        // -10 sorts this resolver after those at -20 and before those at 0.
        super(regex, -10);
    }

    @Override
    @NonNull
    public Intent getResolvedIntent(@NonNull Context context, @NonNull Uri uri) {
        return MainActivity.getIntent(context);
    }
}
