/*
 * Fetches the featured weekly problem data from the "featured" API path and parses it into Data.
 * The constructor takes the SharedPreferences used by cache, which saves the raw reply text under
 * a fixed key. Data holds recent courses and weeks, and each week holds problem sets. The nav,
 * button and click listener classes here read these fields.
 */
package org.jalmeza.android.potw;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.jalmeza.android.api.ApiDatum;
import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.nav.ListItem;

public final class PotwRequest extends BrApiRequest<PotwRequest.Data> {

    private static final int API_VERSION = 1;
    private static final String API_PATH = "featured";

    private final SharedPreferences prefs;

    PotwRequest(@NonNull SharedPreferences prefs) {
        // The empty ApiDatum array means no parameters are sent with the request.
        super(
                null,
                new BrUrlBuilder()
                        .setVersion(API_VERSION)
                        .setPath(API_PATH)
                        .toString(),
                2000,
                new ApiDatum[0]
        );
        this.prefs = prefs;
    }

    @NonNull
    @Override
    protected BrApiResponse<Data> getResponse() {
        // getParameterized builds the BrApiResponse<Data> type at runtime for Gson, without an
        // anonymous TypeToken subclass.
        return getJsonResponse(TypeToken.getParameterized(
                BrApiResponse.class,
                Data.class
        ).getType());
    }

    @Override
    public void cache(String output) {
        // The raw reply string is saved unparsed, and nothing is written when prefs is null.
        if (prefs != null) {
            prefs.edit().putString("org.jalmeza.android.Potw.Data", output).apply();
        }
    }

    /**
     * Schema for featured POTW data:
     * <pre class="prettyprint">
     * {
     *   "recent_courses": [ course, ... ],
     *   "weeks": [
     *     {
     *       "start_date": string,
     *       "dates": string,
     *       "expiry": long,
     *       "num_solvers": int,
     *       "solver_avatars": [ string, ... ],
     *       "problemsets": [
     *         {
     *           "slug": string,
     *           "level": string,
     *           "level_slug": string,
     *           "status": string,
     *           "started": boolean,
     *           "completed": boolean,
     *           "result": string
     *         }
     *       ]
     *     }
     *   ]
     * }
     * </pre>
     */
    public final class Data {

        @SerializedName("recent_courses")
        RecentCourse[] recentCourses;

        @SerializedName("weeks")
        Week[] weeks;

        /**
         * These extend the shared course item with the quiz that the continue-practicing card
         * opens and the count it shows.
         */
        final class RecentCourse extends ListItem.Course {

            @SerializedName("target_quiz_slug")
            String targetQuizSlug;

            @SerializedName("num_left_in_chapter")
            int numLeftInChapter;
        }

        public final class Week {

            @SerializedName("start_date")
            public String startDate;

            @SerializedName("dates")
            public String dates;

            @SerializedName("problemsets")
            public Problemset[] problemsets;

            @SerializedName("expiry")
            long expiry;

            @SerializedName("num_solvers")
            int solvers;

            @SerializedName("solver_avatars")
            String[] avatars;

            @Override
            public String toString() {
                // Any display that calls toString on a week shows its dates text.
                return this.dates;
            }

            /**
             * PotwQuizButton reads level, status, started and completed from this class; the click
             * listener uses slug and levelSlug.
             */
            public final class Problemset {

                @SerializedName("slug")
                public String slug;

                @SerializedName("level")
                public String level;

                @SerializedName("level_slug")
                public String levelSlug;

                @SerializedName("status")
                public String status;

                @SerializedName("started")
                public boolean started;

                @SerializedName("completed")
                public boolean completed;

                @SerializedName("result")
                public String result;

            }
        }
    }
}
