/*
 * Requests the "today" list from version 1 of the API, and Gson decodes the JSON into Data: the
 * items to answer and the seconds remaining. HomeFragment runs it on a background loader and
 * passes itself as the redirect handler.
 */
package org.jalmeza.android.main;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.RedirectHandler;
import org.jalmeza.android.solvable.Solvable;

public final class TodayRequest extends BrApiRequest<TodayRequest.Data> {

    private static final int API_VERSION = 1;
    private static final String API_PATH = "today_tab";

    public TodayRequest(@NonNull final RedirectHandler redirectHandler) {
        super(redirectHandler, BrUrlBuilder.build(API_VERSION, API_PATH), 2000);
    }

    @NonNull
    @Override
    protected BrApiResponse<TodayRequest.Data> getResponse() {
        // The anonymous TypeToken subclass keeps the generic BrApiResponse<Data> type at runtime,
        // so Gson can decode the nested data.
        return getJsonResponse(new TypeToken<BrApiResponse<TodayRequest.Data>>() {}.getType());
    }

    public static final class Data {
        /**
         * The JSON field "problems" maps to solvables; HomeFragment makes one card for each entry
         * that is neither completed nor skipped.
         */
        @SerializedName("problems")
        public Solvable[] solvables;
        @SerializedName("total_seconds_remaining")
        public long secondsRemaining;
    }
}
