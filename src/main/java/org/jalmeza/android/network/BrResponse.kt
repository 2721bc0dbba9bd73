/*
 * Declares the JSON shapes that Gson fills from server replies. BrResponse wraps each reply in a
 * success flag and a generic payload read from the "data" key, and its nested classes are payload
 * types shaped to be used as T, such as BrResponse<DailyProblems>. Every property takes its JSON
 * key from @SerializedName, so Kotlin names may differ from wire names. Every constructor
 * parameter has a default, so Kotlin gives each class a no-argument constructor that Gson uses. A
 * key missing from the reply therefore keeps its declared default.
 */
package org.jalmeza.android.network

import com.google.gson.annotations.SerializedName
import org.jalmeza.android.data.models.Chapter
import org.jalmeza.android.data.models.CourseCategory
import org.jalmeza.android.data.models.Problem
import org.jalmeza.android.data.models.Product
import org.jalmeza.android.data.models.User
import org.jalmeza.android.data.models.UserCategory
import org.jalmeza.android.data.models.Week

/**
 * Envelope for one reply. payload is typed T?, so it is null when "data" is missing or null. A
 * caller must handle that null even when success is true. success reads false unless the reply
 * sets it.
 */
data class BrResponse<T>(
    @SerializedName("data") val payload: T? = null,
    val success: Boolean = false
) {
    /**
     * Problem list plus the "user_is_active" flag, which reads false when absent.
     */
    data class Problems(
        @SerializedName("problems") val problems: List<Problem>? = null,
        @SerializedName("user_is_active") val userIsActive: Boolean = false
    )

    /**
     * Only "b2_subscription" is mapped here, exposed as isMember. Gson skips any other keys in the
     * payload.
     */
    data class Token(
        @SerializedName("b2_subscription") val isMember: Boolean = false
    )

    data class PaymentProduct(
        @SerializedName("products") val products: List<Product>? = null
    )

    data class UserCategories(
        @SerializedName("user_categories") val userCategories: List<UserCategory>? = null
    )

    /**
     * Current-user payload. isVersionAllowed is the only Boolean in this file that defaults to
     * true, so a reply without "version_allowed" counts as allowed. user, socialData and redirect
     * stay null when their keys are missing.
     */
    data class UserSelf(
        @SerializedName("version_allowed") val isVersionAllowed: Boolean = true,
        @SerializedName("user") val user: User? = null,
        @SerializedName("social_data") val socialData: SocialData? = null,
        @SerializedName("redirect") val redirect: String? = null
    ) {
        /**
         * Profile strings, all nullable. "country_of_residence" maps to the shorter name country.
         * institution is an Int read from "institution_type" and is 0 when absent.
         */
        data class SocialData(
            @SerializedName("first_name") val firstName: String? = null,
            @SerializedName("last_name") val lastName: String? = null,
            @SerializedName("email") val email: String? = null,
            @SerializedName("birthday") val birthday: String? = null,
            @SerializedName("city") val city: String? = null,
            @SerializedName("country_of_residence") val country: String? = null,
            @SerializedName("school") val school: String? = null,
            @SerializedName("institution_type") val institution: Int = 0
        )
    }

    /**
     * Pairs the models Course list from "recent_courses" with a Week list. The models Course type
     * is written fully qualified here.
     */
    data class Featured(
        @SerializedName("recent_courses") val recentCourses: List<org.jalmeza.android.data.models.Course>? = null,
        @SerializedName("weeks") val weeks: List<Week>? = null
    )

    data class PreloadedQuizzes(
        @SerializedName("quizzes") val quizzes: List<org.jalmeza.android.data.models.Quiz>? = null
    )

    /**
     * Chapter list together with the subtopic name read from "subtopic_name".
     */
    data class QuizChapters(
        @SerializedName("chapters") val chapters: List<Chapter>? = null,
        @SerializedName("subtopic_name") val subtopicName: String? = null
    )

    data class QuizSubtopics(
        @SerializedName("subtopics") val subtopics: List<org.jalmeza.android.data.models.Subtopic>? = null
    )

    /**
     * Four independent lists. The "recent_chapters" key fills the property named recentRhapters,
     * so code must read it under that name. explorations use the models Course, not
     * UserStats.Course.
     */
    data class QuizTopics(
        @SerializedName("course_categories") val courseCategories: List<CourseCategory>? = null,
        @SerializedName("explorations") val explorations: List<org.jalmeza.android.data.models.Course>? = null,
        @SerializedName("recent_chapters") val recentRhapters: List<RecentChapter>? = null,
        @SerializedName("topics") val topics: List<QuizTopic>? = null
    ) {
        data class RecentChapter(
            @SerializedName("image_url") val imageUrl: String? = null,
            @SerializedName("name") val name: String? = null,
            @SerializedName("topic_slug") val topicSlug: String? = null,
            @SerializedName("url") val url: String? = null
        )

        /**
         * filterLevel falls back to 0, and filterable and published fall back to false. An absent
         * key therefore cannot be told apart from an explicit zero or false.
         */
        data class QuizTopic(
            @SerializedName("filter_level") val filterLevel: Int = 0,
            @SerializedName("filterable") val filterable: Boolean = false,
            @SerializedName("name") val name: String? = null,
            @SerializedName("published") val published: Boolean = false,
            @SerializedName("subject_slug") val subjectSlug: String? = null,
            @SerializedName("topic_slug") val topicSlug: String? = null
        )
    }

    /**
     * Per-user statistics. Inside this class, the unqualified names Course and Topic resolve to
     * the nested classes below, not to the models types.
     */
    data class UserStats(
        @SerializedName("explorations") val explorations: List<Course>? = null,
        @SerializedName("stats") val stats: Stats? = null,
        @SerializedName("topics") val topics: List<Topic>? = null,
        @SerializedName("weeks") val weeks: List<Week>? = null
    ) {
        /**
         * Plain counters that default to 0. Finished and attempted, and solved and attempted,
         * arrive as separate numbers, for example 3 solved of 4 attempted. If "problems_attempted"
         * is absent, a caller dividing by problemsAttempted divides by 0.
         */
        data class Stats(
            @SerializedName("name") val name: String? = null,
            @SerializedName("location") val location: String? = null,
            @SerializedName("profile_url") val profileUrl: String? = null,
            @SerializedName("avatar_url") val avatarUrl: String? = null,
            @SerializedName("streak_current") val streakCurrent: Int = 0,
            @SerializedName("streak_longest") val streakLongest: Int = 0,
            @SerializedName("quizzes_finished") val quizzesFinished: Int = 0,
            @SerializedName("quizzes_attempted") val quizzesAttempted: Int = 0,
            @SerializedName("problems_solved") val problemsSolved: Int = 0,
            @SerializedName("problems_attempted") val problemsAttempted: Int = 0
        )

        /**
         * Topic level plus the last level-up time, kept as the raw "level_up_ts" string; nothing
         * here parses it.
         */
        data class Topic(
            @SerializedName("slug") val slug: String? = null,
            @SerializedName("name") val name: String? = null,
            @SerializedName("level") val level: Int = 0,
            @SerializedName("url") val url: String? = null,
            @SerializedName("level_up_ts") val levelUpDatetime: String? = null
        )

        /**
         * Course progress as two counts, for example completedQuizzes 3 of totalQuizzes 12. The
         * "image" key is stored as imageUrl, and color stays a raw string.
         */
        data class Course(
            @SerializedName("slug") val slug: String? = null,
            @SerializedName("name") val name: String? = null,
            @SerializedName("image") val imageUrl: String? = null,
            @SerializedName("color") val color: String? = null,
            @SerializedName("total_quizzes") val totalQuizzes: Int = 0,
            @SerializedName("completed_quizzes") val completedQuizzes: Int = 0
        )
    }

    /**
     * Two lists of the same Attempt shape, one under "quizzes" and one under "community".
     */
    data class Sync(
        @SerializedName("quizzes") val quizzes: List<Attempt>? = null,
        @SerializedName("community") val community: List<Attempt>? = null
    ) {
        /**
         * Result of one synced attempt. streakDays and topicName sit alongside the two flags and
         * hold 0 and null when the server omits them.
         */
        data class Attempt(
            @SerializedName("streak_extended") val streakExtended: Boolean = false,
            @SerializedName("streak_num_days") val streakDays: Int = 0,
            @SerializedName("leveled_up") val leveledUp: Boolean = false,
            @SerializedName("leveled_up_topic_name") val topicName: String? = null
        )
    }

    /**
     * percentile is the only nullable Int in this file. A missing "percentile" stays null and can
     * be told apart from a real 0, unlike the other Int fields, which fall back to 0. topics uses
     * the models Topic, while subtopics uses the nested Subtopic below.
     */
    data class Topics(
        @SerializedName("percentile") val percentile: Int? = null,
        @SerializedName("ratings") val ratings: List<Rating>? = null,
        @SerializedName("subtopics") val subtopics: List<Subtopic>? = null,
        @SerializedName("topic_name") val topicName: String? = null,
        @SerializedName("topic_slug") val topicSlug: String? = null,
        @SerializedName("topics") val topics: List<org.jalmeza.android.data.models.Topic>? = null
    ) {
        /**
         * One rating point; date stays an unparsed string.
         */
        data class Rating(
            @SerializedName("date") val date: String? = null,
            @SerializedName("rating") val rating: Int = 0
        )

        data class Subtopic(
            @SerializedName("name") val name: String? = null,
            @SerializedName("quizzes") val quizzes: List<Quiz>? = null
        ) {
            /**
             * completed, started and locked are separate flags, each false when absent. type and
             * url are kept as raw strings.
             */
            data class Quiz(
                @SerializedName("chapter_name") val chapterName: String? = null,
                @SerializedName("completed") val completed: Boolean = false,
                @SerializedName("locked") val locked: Boolean = false,
                @SerializedName("name") val name: String? = null,
                @SerializedName("started") val started: Boolean = false,
                @SerializedName("type") val type: String? = null,
                @SerializedName("url") val url: String? = null
            )
        }
    }

    /**
     * numArchived and nextOffset are two counts that default to 0. The three lists and
     * reminderInfo are null when their keys are missing.
     */
    data class DailyProblems(
        @SerializedName("archived_problems") val numArchived: Int = 0,
        @SerializedName("next_offset") val nextOffset: Int = 0,
        @SerializedName("daily_activities") val dailyActivity: List<DailyActivity>? = null,
        @SerializedName("daily_problems") val dailyProblems: List<DailyProblem>? = null,
        @SerializedName("reminder_info") val reminderInfo: ReminderInfo? = null
    ) {
        /**
         * One month laid out by weekday. Each of the seven lists, mon through sun, holds the Day
         * entries for that weekday, so finding a given day means searching the right list. month
         * stays a raw string.
         */
        data class DailyActivity(
            @SerializedName("month") val month: String? = null,
            @SerializedName("mon") val mon: List<Day>? = null,
            @SerializedName("tue") val tue: List<Day>? = null,
            @SerializedName("wed") val wed: List<Day>? = null,
            @SerializedName("thu") val thu: List<Day>? = null,
            @SerializedName("fri") val fri: List<Day>? = null,
            @SerializedName("sat") val sat: List<Day>? = null,
            @SerializedName("sun") val sun: List<Day>? = null
        ) {
            /**
             * day holds a number, 0 when absent, and completed marks whether it was done.
             */
            data class Day(
                @SerializedName("completed") val completed: Boolean = false,
                @SerializedName("day") val day: Int = 0
            )
        }

        /**
         * course uses the models Course type. times_viewed keeps the snake_case name of its key.
         */
        data class DailyProblem(
            @SerializedName("track") val track: String? = null,
            @SerializedName("title") val title: String? = null,
            @SerializedName("blurb") val blurb: String? = null,
            @SerializedName("date") val date: String? = null,
            @SerializedName("course") val course: org.jalmeza.android.data.models.Course? = null,
            @SerializedName("times_viewed") val times_viewed: Int = 0,
            @SerializedName("slug") val slug: String? = null,
            @SerializedName("complete") val complete: Boolean = false,
            @SerializedName("locked") val locked: Boolean = false
        )

        /**
         * releaseTime maps the long "time_problems_are_released_in_timezone" key to a raw string.
         * times and tracks list choices whose state is carried by selected and checked.
         */
        data class ReminderInfo(
            @SerializedName("time_problems_are_released_in_timezone") val releaseTime: String? = null,
            @SerializedName("times") val times: List<Time>? = null,
            @SerializedName("tracks") val tracks: List<Track>? = null
        ) {
            data class Time(
                @SerializedName("name") val name: String? = null,
                @SerializedName("selected") val selected: Boolean = false,
                @SerializedName("time") val time: String? = null
            )

            /**
             * Track pairs an Int id, 0 when absent, with its name and checked state.
             */
            data class Track(
                @SerializedName("checked") val checked: Boolean = false,
                @SerializedName("name") val name: String? = null,
                @SerializedName("id") val id: Int = 0
            )
        }
    }
}
