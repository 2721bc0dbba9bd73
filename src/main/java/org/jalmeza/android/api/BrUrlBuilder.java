package org.jalmeza.android.api;

import android.net.Uri;
import android.os.Bundle;

import org.jalmeza.android.Util;

/**
 * Builds brilliant.org URLs. API paths look like /api/v1/foo/ and web paths like /foo/.
 */
public final class BrUrlBuilder {

    /** paths **/
    private static final String WEB_PATH = "/%s";
    private static final String API_PATH = "/api/v%d/%s";

    /** url builder **/
    private final Uri.Builder builder = new Uri.Builder()
            .scheme("https")
            .encodedAuthority("jalmeza.org");
    /**
     * Set by default, so setWeb must be called for URLs outside the API.
     */
    private boolean isApi = true;
    private int version = 1;
    private String path = "";

    /**
     * Set up the builder for a web request
     * @return this object
     */
    public BrUrlBuilder setWeb() {
        this.isApi = false;
        return this;
    }

    /**
     * Set the API version
     * @return this object
     */
    public BrUrlBuilder setVersion(final int version) {
        this.version = version;
        return this;
    }

    /**
     * Set path based on the provided path segments
     * @param paths path segments
     * @return this object
     */
    public BrUrlBuilder setPath(String... paths) {
        StringBuilder builder = new StringBuilder();
        for (String path : paths) {
            if (path != null) {
                builder.append(path);
                // Each segment ends with '/', so ("a","b") gives "a/b/". Null segments are
                // skipped.
                if (!path.endsWith("/")) { builder.append('/'); }
            }
        }
        this.path = builder.toString();
        return this;
    }

    /**
     * Append additional path segments
     * @param paths path segments
     * @return this object
     */
    public BrUrlBuilder appendPath(String... paths) {
        // Adds to the current path; setPath replaces it.
        StringBuilder builder = new StringBuilder(path);
        for (String path : paths) {
            if (path != null) {
                builder.append(path);
                if (!path.endsWith("/")) { builder.append('/'); }
            }
        }
        this.path = builder.toString();
        return this;
    }

    /**
     * Add Get query parameters
     * @param params Get query parameters
     * @return this object
     */
    public final BrUrlBuilder setQuery(final GetParam... params) {
        for (final GetParam param : params) {
            // Null values and empty keys are dropped, but a null key would throw.
            if (param.value != null && !param.key.isEmpty()) {
                builder.appendQueryParameter(param.key, param.value);
            }
        }
        return this;
    }

    /**
     * Append UTM parameters to the uri
     * @param params params passed into the Activity's Intent
     * @return this object
     */
    public final BrUrlBuilder appendUtms(final Bundle params) {
        if (params != null) {
            for (String key : params.keySet()) {
                // Only keys starting with utm_ are passed through.
                if (key.startsWith("utm_")) {
                    builder.appendQueryParameter(key, params.getString(key));
                }
            }
        }
        return this;
    }

    /**
     * Set fragment of builder Uri
     * @param fragment content to add as fragment
     * @return this object
     */
    public final BrUrlBuilder setFragment(final String fragment) {
        builder.fragment(fragment);
        return this;
    }

    /**
     * Base url builder
     * @return builder configured with brilliant.org + https
     */
    public static Uri.Builder getBaseUriBuilder() {
        return new Uri.Builder()
            .scheme("https")
            .encodedAuthority("jalmeza.org");
    }

    /**
     * @return Uri String represented by this object
     */
    @Override
    public String toString() {
        String path = isApi
                ? Util.format(API_PATH, version, this.path)
                : Util.format(WEB_PATH, this.path);
        return builder.path(path).toString();
    }
}
