/*
 * Restart lambda that calls CourseListSectionKt.CourseListSectionContent with the captured index,
 * modifier and change mask on the composer it receives.
 */
package app.paywall2;

import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ComposableIndexLambda implements Function2 {
    public final int index;
    public final int changed;
    public final androidx.compose.ui.d_2 modifier;

    public ComposableIndexLambda(int index, int changed, androidx.compose.ui.d_2 modifier) {
        this.modifier = modifier;
        this.index = index;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // In this call the adjusted mask comes second and the composer last, unlike most restart
        // lambdas here; changed 2 becomes 3 before ChangedFlags.updateChangedFlags.
        CourseListSectionKt.CourseListSectionContent(this.index, ChangedFlags.updateChangedFlags(this.changed | 1), this.modifier, (Composer) composer);
        return Unit.INSTANCE;
    }
}
