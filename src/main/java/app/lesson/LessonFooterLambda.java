/*
 * Restart lambda that calls PostCheckoutRoute again with the captured navigator and view model
 * when given a Composer.
 */
package app.lesson;

import app.install.ChangedFlags;

import app.navigation.Navigator;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class LessonFooterLambda implements Function2 {
    public final Navigator navigator;
    public final LessonViewModel viewModel;

    public LessonFooterLambda(Navigator navigator, LessonViewModel lessonViewModel, int i) {
        this.navigator = navigator;
        this.viewModel = lessonViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Passes updateChangedFlags(1) instead of any caller-supplied flags; the incoming Integer
        // is only cast.
        PostCheckoutScreenKt.PostCheckoutRoute(this.navigator, this.viewModel, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
