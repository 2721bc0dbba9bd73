/*
 * Describes a quiz as Gson reads it from JSON, with each property bound to a snake_case key
 * through @SerializedName. Quiz carries the quiz's name and slug, its subject, topic, subtopic and
 * chapter slugs, pass threshold, progress flags, contents and paywall details. It nests NextQuiz,
 * which repeats the naming and linking fields for the following quiz and adds a locked flag. The
 * course colour arrives as a string and becomes a colour int only when read. These classes hold
 * data only and need no order of calls.
 */
package org.jalmeza.android.data.models

import androidx.annotation.ColorInt
import com.google.gson.annotations.SerializedName
import org.jalmeza.android.data.extensions.toColorInt

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can build through, keeping each default for keys the JSON omits. For example, a payload
 * without "type" yields type == "challenge_quiz". A key sent as explicit null still replaces a
 * nullable default such as type with null.
 */
data class Quiz(
    @SerializedName("user_is_active")
    val loggedIn: Boolean = false,

    @SerializedName("solutions_always_free")
    val solutionsFree: Boolean = false,

    @SerializedName("quiz_name")
    val name: String? = null,

    @SerializedName("quiz_slug")
    val slug: String? = null,

    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("chapter_slug")
    val chapterSlug: String? = null,

    @SerializedName("chapter")
    val chapter: Chapter? = null,

    @SerializedName("subtopic_slug")
    val subtopicSlug: String? = null,

    @SerializedName("topic_name")
    val topicName: String? = null,

    @SerializedName("topic_slug")
    val topicSlug: String? = null,

    @SerializedName("course_color")
    internal val courseColorStr: String? = null,

    @SerializedName("subject_slug")
    val subjectSlug: String? = null,

    @SerializedName("max_wrong_to_pass")
    val maxWrong: Int = 0,

    @SerializedName("wiki_url")
    val wikiUrl: String? = null,

    @SerializedName("type")
    val type: String? = "challenge_quiz",

    @SerializedName("next_quiz")
    val nextQuiz: NextQuiz? = null,

    @SerializedName("contents")
    val contents: List<QuizContent>? = null,

    @SerializedName("start_index")
    val startIndex: Int? = null,

    @SerializedName("paywall_data")
    val paywallData: PaywallData? = null,

    @SerializedName("resource_manifest")
    val resources: List<String>? = null,

    @SerializedName("completed")
    val isCompleted: Boolean = false,

    @SerializedName("started")
    val isStarted: Boolean = false,

    @SerializedName("paid")
    val isPaid: Boolean = false,

    @SerializedName("marketing_copy")
    val marketingCopy: String? = null,

    @SerializedName("is_chapter_intro_quiz")
    val isChapterIntroQuiz: Boolean = false,

    @SerializedName("content_items_completed")
    val contentItemsCompleted: List<Boolean>? = null,
) {

    // Computed from courseColorStr on each read and has no backing field, so Gson neither reads
    // nor writes it and a Gson-built instance reports the parsed colour.
    @get:ColorInt
    val courseColor: Int
        get() = courseColorStr.toColorInt()

    // Declared without inner, so it holds no reference to an enclosing Quiz and Gson can build it
    // alone from the next_quiz object. Its all-default parameters give it a no-argument
    // constructor as well, so missing keys keep their defaults.
    data class NextQuiz(
        @SerializedName("quiz_name")
        val name: String? = null,

        @SerializedName("quiz_slug")
        val slug: String? = null,

        @SerializedName("image_url")
        val imageUrl: String? = null,

        @SerializedName("chapter_slug")
        val chapterSlug: String? = null,

        @SerializedName("subtopic_slug")
        val subtopicSlug: String? = null,

        @SerializedName("topic_slug")
        val topicSlug: String? = null,

        @SerializedName("subject_slug")
        val subjectSlug: String? = null,

        @SerializedName("locked")
        val locked: Boolean = false,

        @SerializedName("is_chapter_intro_quiz")
        val isChapterIntroQuiz: Boolean = false,

        @SerializedName("marketing_copy")
        val marketingCopy: String? = null,

        @SerializedName("paywall_data")
        val paywallData: PaywallData? = null,

        )
}
