/*
 * Holds one chapter as mapped by Gson from JSON, with each SerializedName linking a wire key to a
 * property. Every property has a default, null for strings and lists and false for flags, so no
 * key is ever required to build one. The lazy color is built from colorStr on first read, and the
 * course-quiz progress pair is counted from courseQuizzes.
 */
package org.jalmeza.android.data.models

import androidx.annotation.ColorInt
import com.google.gson.annotations.SerializedName
import org.jalmeza.android.data.extensions.toColorInt
import kotlin.jvm.Transient

data class Chapter(
    @field:SerializedName("slug")
    val slug: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("color")
    val colorStr: String? = null,
    @field:SerializedName("image_url")
    val imageUrl: String? = null,
    @field:SerializedName("paywall_examples")
    val examples: List<PaywallExample>? = null,
    @field:SerializedName("intro_blurb")
    val blurb: String? = null,
    @field:SerializedName("rendered_intro")
    val intro: String? = null,
    @field:SerializedName("started")
    val started: Boolean = false,
    @field:SerializedName("completed")
    val completed: Boolean = false,
    @field:SerializedName("coming_soon")
    val comingSoon: Boolean = false,
    @field:SerializedName("notify_when_published")
    val isNotifyWhenPublished: Boolean = false,
    @field:SerializedName("concept_quizzes")
    val conceptQuizzes: List<Quiz>? = null,
    @field:SerializedName("challenge_quizzes")
    val challengeQuizzes: List<Quiz>? = null,
    @field:SerializedName("explorations_quizzes")
    val courseQuizzes: List<Quiz>? = null,
    @field:SerializedName("wikis")
    val wikis: List<Wiki>? = null,
    @field:SerializedName("premium")
    val premium: Boolean = false,
    @field:SerializedName("is_first_locked_chapter_in_list")
    val isFirstLockedChapter: Boolean = false,
    @field:SerializedName("is_rendered_intro_html")
    val isIntroHtml: Boolean = false,
    @field:SerializedName("rendered_intro_start_text")
    val introStartText: String? = null,
    @field:SerializedName("is_rendered_intro_start_text_html")
    val isIntroStartTextHtml: Boolean = false,
    @field:SerializedName("rendered_intro_end_text")
    val introEndText: String? = null,
    @field:SerializedName("is_rendered_intro_end_text_html")
    val isIntroEndTextHtml: Boolean = false,
    @field:SerializedName("intro_image_url")
    val introImageUrl: String? = null
) {
    // Derived once on first access from colorStr and excluded from serialization, so it never
    // round-trips through JSON; toColorInt receives colorStr even when null.
    @get:ColorInt
    @delegate:Transient
    val color: Int by lazy { colorStr.toColorInt() }

    //Number of completed course quizzes paired with the total number of course quizzes
    fun getNumCompletedAndTotalCourseQuizzes(): Pair<Int, Int> {
        // A null list and an empty list both give zero progress, so callers never need to check
        // for null themselves.
        return if (courseQuizzes.isNullOrEmpty()) {
            Pair(0, 0)
        } else {
            // The first value counts quizzes whose isCompleted returns true and the second is the
            // list size; for example, five course quizzes with two completed give (2, 5).
            Pair(courseQuizzes.count { quiz -> quiz.isCompleted() }, courseQuizzes.size)
        }
    }
}
