/*
 * Restart lambda that calls CourseListSectionKt.CourseItem with the captured group, selection
 * flag, modifier and click callback on the composer it receives.
 */
package app.paywall2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import app.paywall3.CourseCatalog;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class MessageButtonLambda implements Function2 {
    public final CourseCatalog.CourseGroup group;
    public final boolean selected;
    public final androidx.compose.ui.d_2 modifier;
    public final Function0 onClick;

    public MessageButtonLambda(CourseCatalog.CourseGroup group, boolean selected, androidx.compose.ui.d_2 modifier, Function0 onClick, int changed) {
        this.group = group;
        this.selected = selected;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The mask is the constant 1 passed through ChangedFlags.updateChangedFlags, so every
        // repeated call sends the same flags whatever the fields hold.
        CourseListSectionKt.CourseItem(this.group, this.selected, this.modifier, this.onClick, (Composer) composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
