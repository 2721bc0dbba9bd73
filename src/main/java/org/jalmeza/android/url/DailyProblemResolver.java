/*
 * Sends daily-problem links either to one daily solvable, when the path names one, or to the Today
 * tab of the main screen.
 */
package org.jalmeza.android.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

import org.jalmeza.android.main.MainActivity;
import org.jalmeza.android.nav.Nav;
import org.jalmeza.android.today.DailySolvableActivity;

final class DailyProblemResolver extends UrlResolver {
    DailyProblemResolver(@NonNull String regex) {
        // A niceness of -20 places this resolver ahead of those at -10 and 0 in the ascending
        // order from getComparator.
        super(regex, -20);
    }

    @Override
    @NonNull
    protected Intent getResolvedIntent(
        @NonNull final Context context,
        @NonNull final Uri uri
    ) {
        final List<String> pathSegments = uri.getPathSegments();
        // Exactly two segments, e.g. /a/b giving [a, b], means the second segment is passed on as
        // the solvable identifier; any other count falls back to the Today tab with the full URI
        // attached.
        if (pathSegments.size() == 2) {
            return DailySolvableActivity.getIntent(context, pathSegments.get(1));
        }
        return MainActivity.getIntent(context, Nav.TODAY, uri);
    }
}
