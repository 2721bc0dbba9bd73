/*
 * Restart lambda that calls CourseListSectionKt.CourseTabs with the captured group list, selected
 * group and selection callback, plus a fixed change mask.
 */
package app.paywall2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import app.paywall3.CourseCatalog;
import java.util.List;

import kotlin.Unit;

public final class MessageListLambda implements Function2 {
    public final List groups;
    public final CourseCatalog.CourseGroup selectedGroup;
    /**
     * A one-argument callback that is passed to CourseTabs; this class never calls it directly.
     */
    public final Function1 onSelect;

    public MessageListLambda(List groups, CourseCatalog.CourseGroup selectedGroup, Function1 onSelect, int changed) {
        this.groups = groups;
        this.selectedGroup = selectedGroup;
        this.onSelect = onSelect;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The change mask is the constant 385 passed through ChangedFlags.updateChangedFlags, the
        // same on every call.
        CourseListSectionKt.CourseTabs(this.groups, this.selectedGroup, this.onSelect, (Composer) composer, ChangedFlags.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
