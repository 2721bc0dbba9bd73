/*
 * Routes matched links to a quiz when the path has three segments, and otherwise to the Today tab
 * of the main screen.
 */
package org.jalmeza.android.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

import org.jalmeza.android.main.MainActivity;
import org.jalmeza.android.nav.Nav;
import org.jalmeza.android.potw.PotwQuizActivity;

final class PotwResolver extends UrlResolver {
    PotwResolver(String regex) {
        super(regex, 0);
    }

    @Override
    @NonNull
    protected Intent getResolvedIntent(
        @NonNull final Context context,
        @NonNull final Uri uri
    ) {
        final List<String> pathSegments = uri.getPathSegments();
        // A path like /a/b/c yields segments [a, b, c], and b and c are passed to the quiz screen.
        // The problem query is null when it is absent.
        if (pathSegments.size() == 3) {
            // If we have a problem ID in the query, pass that as the start problem
            final String problemQuery = uri.getQueryParameter("problem");

            return PotwQuizActivity.getIntent(
                context,
                pathSegments.get(1),
                pathSegments.get(2),
                problemQuery
            );
        }
        // Any other segment count, e.g. /a/b, lands on the Today tab with the full URI attached.
        return MainActivity.getIntent(context, Nav.TODAY, uri);
    }
}
