/*
 * Opens a community solvable and uses the link's last path segment as its identifier; e.g. /x/abc
 * passes abc.
 */
package org.jalmeza.android.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import org.jalmeza.android.solvable.CommunitySolvableActivity;

final class SolvableResolver extends UrlResolver {
    SolvableResolver(String regex) {
        super(regex, 0);
    }

    /**
     * Lets a caller choose a niceness other than the default 0 used above.
     */
    SolvableResolver(String regex, int niceness) {
        super(regex, niceness);
    }

    @Override
    @NonNull
    public Intent getResolvedIntent(@NonNull Context context, @NonNull Uri uri) {
        return CommunitySolvableActivity.getIntent(context, uri.getLastPathSegment());
    }
}
