/*
 * Builds the version 2 request for preload/<topic>/<subtopic> and wraps its result as a
 * PreloadResponse that streams quizzes.
 */
package org.jalmeza.android.practice;

import android.support.annotation.NonNull;

import java.io.InputStream;

import org.jalmeza.android.api.ApiException;
import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.api.BrUrlBuilder;

final class PreloadRequest
        extends BrApiRequest {

    private static final String API_PATH = "preload";
    private static final int API_VERSION = 2;

    public PreloadRequest(String topic, String subtopic) {
        super(null, new BrUrlBuilder()
                .setVersion(API_VERSION)
                .setPath(API_PATH, topic, subtopic)
                .toString()
        );
    }

    @Override
    @NonNull
    protected PreloadResponse getResponse() {
        // An ApiException becomes a status-only response instead of propagating, so callers always
        // get a non-null result and check isSuccessful().
        try {
            InputStream responseStream = getResponseStream();
            return new PreloadResponse(status, responseStream);
        } catch (ApiException e) {
            return new PreloadResponse(e.getStatus());
        }
    }
}
