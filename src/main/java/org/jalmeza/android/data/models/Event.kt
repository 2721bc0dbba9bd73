/*
 * Describes one quiz interaction as a Gson-mapped object whose property names differ from the JSON
 * keys set by SerializedName. The primary constructor holds every field with a default. Two
 * secondary constructors each fill a subset: one routes a single Content's id into either the
 * interstitial or the solvable fields, and the other carries a list of Content plus subtopic and
 * chapter slugs.
 */
package org.jalmeza.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * The timestamp default is read each time an Event is built, in milliseconds since the epoch. Ids
 * left unset stay 0L, while attemptId and the string fields stay null.
 */
data class Event(@SerializedName("type")        val type: String,
                 @SerializedName("quiz_slug")   val quizSlug: String,
                 @SerializedName("event_ts")    val timestamp: Long = System.currentTimeMillis(),
                 @SerializedName("content")     val contents: List<Content>? = null,
                 @SerializedName("interstitial_id")         val interstitialId: Long = 0L,
                 @SerializedName("interstitial_connection_id")  val interstitialConnectionId: Long = 0L,
                 @SerializedName("solvable_id") val solvableId: Long = 0L,
                 @SerializedName("attempt_id")  val attemptId: Long? = null,
                 @SerializedName("subtopic_slug") val subtopicSlug: String? = null,
                 @SerializedName("chapter_slug")  val chapterSlug: String? = null,
                 @SerializedName("submitted_answer") val guess: String? = null,
                 @SerializedName("instant_response_check") val instantResponseCheck: String? = null,
                 @SerializedName("nps_name")    val nps: String? = null,
                 @SerializedName("expects_response") val expectsResponse: Boolean = false) {

    // Interstitial content fills the interstitial ids; any other content is a solvable,
    // with the connection id used as the attempt id when present.
    constructor(type: String,  quizSlug: String, connectionId: Long, content: Content) : this(
            type,
            quizSlug,
            interstitialId = if (content.type == "interstitial") content.id else 0L,
            interstitialConnectionId = if (content.type == "interstitial") connectionId else 0L,
            solvableId = if (content.type != "interstitial") content.id else 0L,
            attemptId = if (content.type != "interstitial" && connectionId != 0L) connectionId else null
    )

    /**
     * Every id stays 0L and attemptId stays null here; only the contents list and the two slugs
     * are set.
     */
    constructor(type: String, subtopicSlug: String?, chapterSlug: String?,  quizSlug: String, contents: List<Content>) : this(
            type,
            quizSlug,
            contents = contents,
            subtopicSlug = subtopicSlug,
            chapterSlug = chapterSlug
    )

    /**
     * A Content whose type is exactly "interstitial" is what the single-content constructor checks
     * for.
     */
    data class Content(@SerializedName("type")  val type: String,
                       @SerializedName("id")    val id: Long)
}
