/*
 * Builds a client-only interstitial page with a chosen layout, titled with the quiz's topic and
 * carrying its chapter name, for chapter intro screens.
 */
package org.jalmeza.android.practice;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

final class FakeInterstitial extends Interstitial {
    
    @NonNull Quiz quiz;
    
    FakeInterstitial(@LayoutRes final int resId, @NonNull final Quiz quiz) {
        this.quiz = quiz;
        chapterIntroLayout = resId;
        title = quiz.topicName;
        // Requires quiz.chapter to be non-null.
        content = quiz.chapter.name;
    }
}
