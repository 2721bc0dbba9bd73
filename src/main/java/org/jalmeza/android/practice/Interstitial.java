/*
 * Represents an explanatory pane within a quiz, parsed from JSON, that always counts as correct
 * and is complete only once the user has continued past it. Viewing it sets the viewed flag,
 * reports the view through SyncService and then the listener. Which fragment shows it depends on
 * whether the quiz is a chapter intro.
 */
package org.jalmeza.android.practice;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.jalmeza.android.BrFragment;
import org.jalmeza.android.R;
import org.jalmeza.android.SyncService;
import org.jalmeza.android.data.models.CodexEnv;

class Interstitial extends Content {

    private static final class OptimizedImage {
        @SerializedName("url") private String url;
        @SerializedName("width") private int width;
    }

    @SerializedName("interstitial_pane_id") public long id;
    @SerializedName("title") public String title;
    @SerializedName("rendered_content") public String content;
    @SerializedName("optimized_images") private OptimizedImage[] images;
    @SerializedName("codex_envs_with_rendered_notes") private CodexEnv[] codexEnvs;
    @SerializedName("viewed") public boolean viewed;
    @SerializedName("continued") public boolean continued;
    @SerializedName("interstitial_pane_connection_id") public int connectionId;
    
    /**
     * This default marks a real pane: ChapterIntroActivity syncs a continue only for this layout,
     * and FakeInterstitial replaces it.
     */
    @LayoutRes int chapterIntroLayout = R.layout.chapter_intro_content_fragment;
    
    @Override public long getId() {
        return id;
    }
    
    @Nullable public String getImageUrl() {
        // Takes the last optimized image, or null when the list is missing or empty.
        return images == null || images.length == 0 ? null : images[images.length - 1].url;
    }

    public CodexEnv[] getCodexEnvs() {
        return codexEnvs;
    }

    @Override protected boolean isCompleted() {
        return continued;
    }

    @Override protected BrFragment newFragment(@NonNull Quiz quiz, int contentIndex) {
        if (Quiz.Type.CHAPTER_INTRO.equals(quiz.type)) {
            return ChapterIntroFragment.Companion.newInstance(contentIndex);
        } else {
            return InterstitialFragment.Companion.newInstance(contentIndex);
        }
    }

    @Override protected void view(@NonNull final Context context, final String quizSlug,
            @Nullable final ContentListener listener) {
        viewed = true;
        SyncService.viewInterstitial(context, quizSlug, id, connectionId);
        if (listener != null) {
            listener.onInterstitialViewed();
        }
    }

    /**
     * Always correct, so interstitials never add to the wrong-answer count.
     */
    @Override protected boolean isCorrect() {
        return true;
    }
}
