/*
 * Stores every argument of one NoticeKt.Notice call and repeats it when invoked with a Composer.
 * Of the two flag words only changedFlags is altered, getting bit 0 set and then
 * updateChangedFlags; defaultFlags is passed as captured. ListCardWithColorsLambda has the same
 * shape but calls NoticeWithActions with a ComposableLambda in place of the ImageVector.
 */
package app.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ListCardLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final androidx.compose.ui.Modifier modifier;
    public final ImageVector icon;
    public final float elevation;
    public final long titleColor;
    public final long subtitleColor;
    public final long iconColor;
    /**
     * Whatever the caller stored here, null included, is passed on; this class never invokes
     * either function itself.
     */
    public final Function0 leadingIcon;
    public final Function0 trailingIcon;
    public final int changedFlags;
    public final int defaultFlags;

    public ListCardLambda(String title, String subtitle, androidx.compose.ui.Modifier modifier, ImageVector icon, float elevation, long titleColor, long subtitleColor, long iconColor, Function0 leadingIcon, Function0 trailingIcon, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.icon = icon;
        this.elevation = elevation;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.iconColor = iconColor;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        // For a captured word of 16 the call receives updateChangedFlags(17); the second invoke
        // argument is not used.
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        NoticeKt.Notice(title, subtitle, modifier, icon, elevation, titleColor, subtitleColor, iconColor, leadingIcon, trailingIcon, composerToUse, c, defaultFlags);
        return Unit.INSTANCE;
    }
}
