/*
 * Restart lambda that calls CourseListSectionKt.CourseImage with the captured modifier and subject
 * on the given composer, using the constant mask 1 and the stored defaults mask.
 */
package app.paywall2;

import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class VideoSourceLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final CourseSubject subject;
    public final int defaults;

    public VideoSourceLambda(androidx.compose.ui.d_2 modifier, CourseSubject subject, int changed, int defaults) {
        this.modifier = modifier;
        this.subject = subject;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Only modifier, subject and defaults come from the instance; the change mask is always
        // updateChangedFlags(1).
        CourseListSectionKt.CourseImage(this.modifier, this.subject, (Composer) composer, ChangedFlags.updateChangedFlags(1), this.defaults);
        return Unit.INSTANCE;
    }
}
