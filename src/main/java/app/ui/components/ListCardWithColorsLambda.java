/*
 * Captures the twelve arguments of one NoticeKt.NoticeWithActions call and repeats it with the
 * Composer passed to invoke. The colors slot holds a ComposableLambda, which is what separates
 * this class from ListCardLambda, whose otherwise matching call goes to Notice with an ImageVector
 * in that place.
 */
package app.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

import composables.ComposableLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ListCardWithColorsLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Handed over as an object; this class never invokes it.
     */
    public final ComposableLambda colors;
    public final float elevation;
    public final long titleColor;
    public final long subtitleColor;
    public final long iconColor;
    public final Function0 leadingIcon;
    public final Function0 trailingIcon;
    /**
     * Its low bit is set on reuse, while defaultFlags below travels unchanged.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ListCardWithColorsLambda(String title, String subtitle, androidx.compose.ui.Modifier modifier, ComposableLambda colors, float elevation, long titleColor, long subtitleColor, long iconColor, Function0 leadingIcon, Function0 trailingIcon, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.colors = colors;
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
        // e.g. 2 becomes 3 before updateChangedFlags, the only transformation applied to any
        // stored value.
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        NoticeKt.NoticeWithActions(title, subtitle, modifier, colors, elevation, titleColor, subtitleColor, iconColor, leadingIcon, trailingIcon, composerToUse, c, defaultFlags);
        return Unit.INSTANCE;
    }
}
