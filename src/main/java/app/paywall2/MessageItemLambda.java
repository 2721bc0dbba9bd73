/*
 * Restart lambda that calls CourseListSectionKt.CourseGroupList with the captured modifier, group,
 * selection flag and click callback, then a fixed change mask and the stored defaults mask.
 */
package app.paywall2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import app.paywall3.CourseCatalog;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class MessageItemLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final CourseCatalog.CourseGroup group;
    public final boolean selected;
    public final Function0 onClick;
    /**
     * This value is passed as CourseGroupList's last argument, after the composer and the mask.
     */
    public final int defaults;

    public MessageItemLambda(androidx.compose.ui.d_2 modifier, CourseCatalog.CourseGroup group, boolean selected, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.group = group;
        this.selected = selected;
        this.onClick = onClick;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The change mask here is the fixed value 3073 passed through
        // ChangedFlags.updateChangedFlags; only defaults comes from the instance.
        CourseListSectionKt.CourseGroupList(this.modifier, this.group, this.selected, this.onClick, (Composer) composer, ChangedFlags.updateChangedFlags(3073), this.defaults);
        return Unit.INSTANCE;
    }
}
