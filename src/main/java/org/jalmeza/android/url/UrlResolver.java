/*
 * Base for link resolvers. Each subclass pairs a compiled regex with a niceness used for ordering
 * and supplies the destination Intent in getResolvedIntent. Callers test a path with matches and
 * order resolvers with getComparator. The final getIntent then decorates the subclass's Intent
 * with an auto-login key and UTM parameters taken from the query.
 */
package org.jalmeza.android.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Comparator;
import java.util.regex.Pattern;

public abstract class UrlResolver {
    public static final String BUNDLE_AUTO_LOGIN_KEY = "org.jalmeza.android.AutoLoginKey";
    public static final String BUNDLE_UTM_PARAMS = "org.jalmeza.android.UtmParameters";
    public static final String GET_AUTO_LOGIN_KEY = "auto_login_key";

    private final Pattern pattern;
    /**
     * Lower values sort earlier; the subclasses here use -20, -10 and 0.
     */
    private final int niceness;

    UrlResolver(String regex, int niceness) {
        pattern = Pattern.compile(regex);
        this.niceness = niceness;
    }

    boolean matches(@NonNull String path) {
        // Uses find, not matches, so an unanchored regex can match anywhere in the path.
        return pattern.matcher(path).find();
    }

    static Comparator<UrlResolver> getComparator() {
        // Ascending by niceness: a resolver at -20 comes before ones at -10 and 0.
        return (a, b) -> a.niceness - b.niceness;
    }

    @NonNull
    protected abstract Intent getResolvedIntent(@NonNull Context context, @NonNull Uri uri);

    @NonNull
    public final Intent getIntent(@NonNull Context context, @NonNull Uri uri) {
        // Put the base intent together and add any auto-login key
        final Intent intent = getResolvedIntent(context, uri);
        // e.g. ?auto_login_key=abc stores abc under BUNDLE_AUTO_LOGIN_KEY; an empty value adds
        // nothing.
        final String key = uri.getQueryParameter(GET_AUTO_LOGIN_KEY);
        if (key != null && !key.isEmpty()) {
            intent.putExtra(BUNDLE_AUTO_LOGIN_KEY, key);
        }

        // Parse and add any UTM parameters that might be included in the GET query
        final String getQuery = uri.getQuery();
        // Cheap check on the raw query. "utm_" may also appear inside a value, so the loop below
        // still filters by key name.
        if (getQuery != null && getQuery.contains("utm_")) {
            final Bundle params = new Bundle();
            for (final String paramKey: uri.getQueryParameterNames()) {
                if (paramKey.startsWith("utm_")) {
                    // e.g. ?utm_source=x&ref=y yields a bundle holding only utm_source=x. For a
                    // repeated key, getQueryParameter returns the first value.
                    params.putString(paramKey, uri.getQueryParameter(paramKey));
                }
            }
            intent.putExtra(BUNDLE_UTM_PARAMS, params);
        }

        return intent;
    }
}
