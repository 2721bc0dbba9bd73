/*
 * Holds the arguments of one CourseDirectoryScreen call so it can be run again. invoke takes the
 * Composer from its first argument, ignores the second, and calls CourseDirectoryScreen with the
 * stored navigator, view model and flags.
 */
package app.courses.directory;

import D7.E0_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.navigation.g_2;

import kotlin.Unit;

public final class ContentRecomposeAction implements Function2 {
    public final g_2 navigator;
    public final CourseDirectoryViewModel viewModel;
    public final int changedFlags;
    public final int defaultFlags;

    public ContentRecomposeAction(g_2 navigator, CourseDirectoryViewModel viewModel, int changedFlags, int defaultFlags) {
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The low bit is set before E0_2.b, so a stored 6 goes in as 7. defaultFlags is passed on
        // unchanged.
        int changedFlags = E0_2.b(this.changedFlags | 1);
        CourseDirectoryScreenKt.CourseDirectoryScreen(navigator, viewModel, composer, changedFlags, defaultFlags);
        return Unit.a;
    }
}
