/*
 * Fetches a single daily problem by slug from path segments "daily-problems", "problems" and the
 * slug under API version 1. The JSON is parsed into SolvableRequest.Data through a Gson TypeToken
 * that keeps the generic response type.
 */
package org.jalmeza.android.today;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;

import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.solvable.SolvableRequest;

final class DailySolvableRequest extends BrApiRequest<SolvableRequest.Data> {

    private static final int API_VERSION = 1;
    private static final String API_PATH = "problems";
    DailySolvableRequest(@NonNull String slug) {
        // setPath receives the segments in order, so the slug is always the last component.
        super(null, new BrUrlBuilder().setVersion(API_VERSION).setPath("daily-problems", API_PATH, slug).toString());
    }

    @Override
    @NonNull
    protected BrApiResponse<SolvableRequest.Data> getResponse() {
        return getJsonResponse(new TypeToken<BrApiResponse<SolvableRequest.Data>>(){}.getType());
    }
}
