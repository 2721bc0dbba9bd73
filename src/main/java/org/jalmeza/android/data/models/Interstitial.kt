/*
 * Models an interstitial pane read from JSON and passed to QuizContent under the "interstitial"
 * tag. Callers choose its screen through newFragment and show its last optimized image. Calling
 * view reports the pane and returns a copy marked viewed, so the caller must keep that copy in
 * place of the old value.
 */
package org.jalmeza.android.data.models

import android.content.Context
import androidx.annotation.LayoutRes
import com.google.gson.annotations.SerializedName
import org.jalmeza.android.BrFragment
import org.jalmeza.android.R
import org.jalmeza.android.SyncService
import org.jalmeza.android.practice.ChapterIntroFragment
import org.jalmeza.android.practice.InterstitialFragment

data class Interstitial(
    @SerializedName("interstitial_pane_id")
    val id: Long = 0,
    @SerializedName("interstitial_pane_connection_id")
    val connectionId: Long = 0,
    @SerializedName("viewed")
    val viewed: Boolean = false,
    @SerializedName("continued")
    val isCompleted: Boolean = false,
    @SerializedName("rendered_content")
    val content: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("optimized_images")
    val images: List<OptimizedImage>? = null,
    @SerializedName("codex_envs_with_rendered_notes")
    val codexEnvs: List<CodexEnv>? = null
) : QuizContent("interstitial") {

    /**
     * Declared in the class body, so it is not part of the data-class equals, hashCode or copy.
     */
    @LayoutRes
    val chapterIntroLayout: Int = R.layout.chapter_intro_content_fragment
    /**
     * Recomputed on each read. It is null when images is null or empty; otherwise it is the url of
     * the final entry.
     */
    val imageUrl: String?
        get() = images?.lastOrNull()?.url

    /**
     * Only a quiz whose type is exactly "chapter_intro_quiz" gets the chapter intro screen, and
     * the position is passed through unchanged.
     */
    fun newFragment(quiz: org.jalmeza.android.practice.Quiz, position: Int): BrFragment =
        if (quiz.type == "chapter_intro_quiz")
            ChapterIntroFragment.newInstance(position)
        else
            InterstitialFragment.newInstance(position)

    fun view(context: Context, quiz: String, listener: QuizContent.ContentListener?): Interstitial {
        // Runs on every call, even when this pane is already viewed, and happens before the
        // listener is told.
        SyncService.viewInterstitial(context, quiz, id, connectionId)
        listener?.onInterstitialViewed()
        return copy(viewed = true)
    }

    data class OptimizedImage(
            @SerializedName("width")
            val width: Int = 0,
            @SerializedName("url")
            val url: String? = null
    )
}
