/*
 * Fetches the stats API. Each static factory builds a URL from version 1 and the stats path,
 * creates a request with the caller's redirect handler, and runs it on the calling thread.
 * getResponse parses the JSON into BrApiResponse<Data>. All four endpoints share the Data class,
 * each filling only the fields it sends. Gson maps JSON keys through @SerializedName and leaves
 * absent fields null, zero or false.
 */
package org.jalmeza.android.profile;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.RedirectHandler;

final class StatsRequest extends BrApiRequest<StatsRequest.Data> {

    private static final int API_VERSION = 1;

    private static final String PATH_STATS = "stats";
    private static final String PATH_TRIES = "tries";
    private static final String PATH_TOPICS = "topics";

    private StatsRequest(String url, @NonNull RedirectHandler redirectHandler) {
        super(redirectHandler, url);
    }

    /**
     * Every endpoint starts from version 1 and the stats path segment.
     */
    private static BrUrlBuilder getBaseUrlBuilder() {
        return new BrUrlBuilder().setVersion(API_VERSION).setPath(PATH_STATS);
    }

    public static BrApiResponse<Data> requestStats(RedirectHandler redirectHandler) {
        return new StatsRequest(getBaseUrlBuilder().toString(), redirectHandler).getResponse();
    }

    /**
     * Appends tries to the base path.
     */
    public static BrApiResponse<Data> requestTries(RedirectHandler redirectHandler) {
        return new StatsRequest(getBaseUrlBuilder().appendPath(PATH_TRIES).toString(), redirectHandler).getResponse();
    }

    /**
     * Appends tries and then the date as path segments, giving stats/tries/{date} under the
     * versioned base.
     */
    public static BrApiResponse<Data> requestDetails(String date, RedirectHandler redirectHandler) {
        return new StatsRequest(getBaseUrlBuilder().appendPath(PATH_TRIES, date).toString(), redirectHandler).getResponse();
    }

    /**
     * Appends topics and then the slug, giving stats/topics/{slug} under the versioned base.
     */
    public static BrApiResponse<Data> requestTopic(String slug, RedirectHandler redirectHandler) {
        return new StatsRequest(getBaseUrlBuilder().appendPath(PATH_TOPICS, slug).toString(), redirectHandler).getResponse();
    }

    @NonNull
    @Override
    protected BrApiResponse<StatsRequest.Data> getResponse() {
        // The anonymous TypeToken subclass keeps the generic argument Data at runtime, which a
        // plain class literal would lose, so Gson can build BrApiResponse<Data>.
        return getJsonResponse(new TypeToken<BrApiResponse<Data>>() {}.getType());
    }

    /**
     * Union of every endpoint's payload. StatsFragment reads it in groups: stats and topics for
     * the summary, days and max_tries for tries, date and details for one day, and subtopics,
     * percentile, topic fields, ratings and topics for a topic.
     */
    static final class Data {
        @SerializedName("stats")
        public Stats stats;
        @SerializedName("days")
        public Day[] days;
        @SerializedName("max_tries")
        public int maxTries;
        @SerializedName("date")
        public String date;
        @SerializedName("details")
        public Detail[] details;
        @SerializedName("subtopics")
        public Subtopic[] subtopics;
        @SerializedName("percentile")
        public int percentile;
        @SerializedName("topic_name")
        public String topicName;
        @SerializedName("topic_slug")
        public String topicSlug;
        @SerializedName("ratings")
        public Rating[] ratings;
        @SerializedName("topics")
        public Topic[] topics;
        @SerializedName("b2_subscription")
        public boolean subscribed;
    }

    static final class Stats {
        @SerializedName("name")
        public String name;
        @SerializedName("location")
        public String location;
        @SerializedName("avatar_url")
        public String avatarUrl;
        @SerializedName("streak_current")
        public int streakCurrent;
        @SerializedName("streak_longest")
        public int streakLongest;
        @SerializedName("quizzes_finished")
        public int quizzesFinished;
        @SerializedName("quizzes_attempted")
        public int quizzesAttempted;
        @SerializedName("problems_solved")
        public int problemsSolved;
        @SerializedName("problems_attempted")
        public int problemsAttempted;
    }

    static final class Day {
        @SerializedName("date")
        public String date;
        @SerializedName("num_tries")
        public int numTries;
    }

    /**
     * The rating arrives under the JSON key r.
     */
    static final class Detail {
        @SerializedName("solvable_name")
        public String name;
        @SerializedName("solvable_url")
        public String url;
        @SerializedName("outcome")
        public String outcome;
        @SerializedName("r")
        public int rating;
    }

    static final class Subtopic {
        @SerializedName("name")
        public String name;
        @SerializedName("quizzes")
        public Quiz[] quizzes;
    }

    static final class Quiz {
        @SerializedName("name")
        public String name;
        @SerializedName("type")
        public String type;
        @SerializedName("url")
        public String url;
        @SerializedName("chapter_name")
        public String chapter;
        @SerializedName("locked")
        public boolean locked;
        @SerializedName("completed")
        public boolean completed;
        @SerializedName("started")
        public boolean started;
    }

    static final class Rating {
        @SerializedName("date")
        public String date;
        @SerializedName("rating")
        public int rating;
    }

    static final class Topic {
        @SerializedName("slug")
        public String slug;
        @SerializedName("name")
        public String name;
        @SerializedName("level")
        public int level;
        @SerializedName("url")
        public String url;
        /**
         * Kept as the raw string from JSON and forwarded to JavaScript unchanged.
         */
        @SerializedName("level_up_ts")
        public String levelUpDatetime;
    }

}
