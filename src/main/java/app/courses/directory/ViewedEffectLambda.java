/*
 * Composes the course directory for a view model. It collects the courses flow into state and
 * renders CourseDirectoryContent with the view model's location and a click handler built from the
 * navigator. It then registers a "Viewed" effect and performs the screen-load tracer only when the
 * course list is non-empty. The navigator and the view model are the keys of the two cached
 * objects, so each is rebuilt only when its key changes or the cached value is Composer.a_2.a.
 */
package app.courses.directory;

import app.ui.extensions.CompositionLocals;

import compose.render.sections.NavigatorFunction;

import D7.M0_2;

import androidx.compose.runtime.Composer;
import e0.L_2;
import e0.l1_2;

import kotlin.jvm.functions.Function2;

import app.navigation.g_2;

import java.util.List;

import kotlin.Unit;

import pe.Haptics;

public final class ViewedEffectLambda implements Function2 {
    public final CourseDirectoryViewModel viewModel;
    public final g_2 navigator;

    public ViewedEffectLambda(CourseDirectoryViewModel viewModel, g_2 navigator) {
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        int $changed = (Integer) p1;
        // The branch depends on bit 0 of $changed and on whether its low two bits differ from 2;
        // for $changed = 2, the second argument is false.
        if ($composer.A($changed & 1, ($changed & 3) != 2)) {
            CourseDirectoryViewModel viewModel = this.viewModel;
            l1_2 coursesState = M0_2.c(viewModel.courses, $composer);
            List courses = (List) coursesState.getValue();
            String location = viewModel.location;
            g_2 navigator = this.navigator;
            boolean navigatorChanged = $composer.J(navigator);
            Object onCourseClick = $composer.f();
            if (navigatorChanged || onCourseClick == Composer.a_2.a) {
                onCourseClick = new NavigatorFunction(navigator, 1);
                $composer.C(onCourseClick);
            }
            CourseDirectoryScreenKt.CourseDirectoryContent(courses, location, (Function2) onCourseClick, $composer, 0);
            boolean viewModelChanged = $composer.k(viewModel);
            Object viewedEffect = $composer.f();
            if (viewModelChanged || viewedEffect == Composer.a_2.a) {
                viewedEffect = new CourseDirectoryInitEffect(viewModel, null);
                $composer.C(viewedEffect);
            }
            L_2.e($composer, (Function2) viewedEffect, "Viewed");
            // The list is read again from coursesState here. Each branch passes its own constant
            // to K, and both branches end at the single B() call below.
            if (((List) coursesState.getValue()).isEmpty()) {
                $composer.K(952916871);
            } else {
                $composer.K(956878454);
                ((Haptics) $composer.u(CompositionLocals.LocalScreenLoadTracer)).perform();
            }
            $composer.B();
        } else {
            $composer.v();
        }
        return Unit.a;
    }
}
