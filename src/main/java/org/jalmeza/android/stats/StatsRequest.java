/*
 * Builds versioned "stats" API requests and parses their JSON into one shared Data shape through
 * Gson. requestStats asks for the base stats path. requestTopic appends "topics" and a slug, and
 * RatingChartDialogFragment calls it from a loader's background method. Data covers both the
 * overall stats response and the per-topic ratings response. Gson leaves fields missing from a
 * given response at their defaults: null for objects and arrays, 0 for ints such as percentile.
 */
package org.jalmeza.android.stats;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.potw.PotwRequest;

public final class StatsRequest extends BrApiRequest<StatsRequest.Data> {

    private static final int API_VERSION = 1;
    private static final String PATH_STATS = "stats";
    private static final String PATH_TOPICS = "topics";

    private StatsRequest(String url) {
        super(null, url);
    }

    /**
     * Returns a fresh builder on every call, so requestTopic's appended segments never leak into
     * requestStats.
     */
    private static BrUrlBuilder getBaseUrlBuilder() {
        return new BrUrlBuilder().setVersion(API_VERSION).setPath(PATH_STATS);
    }

    public static BrApiResponse<Data> requestStats() {
        return new StatsRequest(getBaseUrlBuilder().toString()).getResponse();
    }

    /**
     * Path segments come out in the order "stats", "topics", slug, under API version 1.
     */
    public static BrApiResponse<Data> requestTopic(String topicSlug) {
        return new StatsRequest(getBaseUrlBuilder().appendPath(PATH_TOPICS, topicSlug).toString()).getResponse();
    }

    @Override
    @NonNull
    protected BrApiResponse<Data> getResponse() {
        // The anonymous TypeToken subclass keeps the generic type BrApiResponse<Data> at runtime,
        // so Gson can build the nested Data instead of a raw map.
        return getJsonResponse(new TypeToken<BrApiResponse<Data>>() {
        }.getType());
    }

    /**
     * Fields are matched by their SerializedName keys, not their Java names; for example, the
     * "explorations" key fills courses.
     */
    @SuppressWarnings("unused")
    public static final class Data {
        @SerializedName("stats") public Stats stats;
        @SerializedName("explorations") public Course[] courses;
        @SerializedName("topics") public Topic[] topics;
        @SerializedName("weeks") public PotwRequest.Data.Week[] weeks;
        // Ratings
        @SerializedName("topic_name") public String topicName;
        @SerializedName("ratings") public Rating[] ratings;
        @SerializedName("percentile") public int percentile;
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Stats {
        @SerializedName("name") public String name;
        @SerializedName("location") public String location;
        @SerializedName("avatar_url") public String avatarUrl;
        @SerializedName("profile_url") public String profileUrl;
        @SerializedName("problems_attempted") public int problemsAttempted;
        @SerializedName("problems_solved") public int problemsSolved;
        @SerializedName("streak_current") public int streakCurrent;
        @SerializedName("streak_longest") public int streakLongest;
        @SerializedName("quizzes_attempted") public int quizzesAttempted;
        @SerializedName("quizzes_finished") public int quizzesFinished;
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Course {
        @SerializedName("image") public String imageUrl;
        @SerializedName("name") public String name;
        @SerializedName("color") public String color;
        @SerializedName("slug") public String slug;
        @SerializedName("completed_quizzes") public int completedQuizzes;
        @SerializedName("total_quizzes") public int totalQuizzes;
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Topic {
        @SerializedName("name") public String name;
        @SerializedName("level") public int level;
        @SerializedName("slug") public String slug;
        @SerializedName("url") public String url;
        /**
         * Kept as the raw string from the "level_up_ts" key, with no date parsing.
         */
        @SerializedName("level_up_ts") public String levelUpDatetime;
    }

    public static final class Rating {
        /**
         * The date stays an unparsed string as received.
         */
        @SerializedName("date") public String date;
        @SerializedName("rating") public int rating;
    }
}
