/*
 * Captures the arguments of one ActionButton.ActionButton call and replays them with the Composer
 * given to invoke. Unlike most lambdas here, the stored changedFlags goes in the last position
 * untouched, while the flags word built inside invoke comes from a fixed constant.
 */
package app.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ButtonLambda implements Function2 {
    public final ImageVector icon;
    public final androidx.compose.ui.Modifier modifier;
    public final float size;
    public final String contentDescription;
    public final boolean enabled;
    public final long color;
    public final Function0 onClick;
    /**
     * Forwarded as ActionButton's final argument rather than being folded into the updated flags
     * word.
     */
    public final int changedFlags;

    public ButtonLambda(ImageVector icon, androidx.compose.ui.Modifier modifier, float size, String contentDescription, boolean enabled, long color, Function0 onClick, int priority, int changedFlags) {
        this.icon = icon;
        this.modifier = modifier;
        this.size = size;
        this.contentDescription = contentDescription;
        this.enabled = enabled;
        this.color = color;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        // The argument is a constant, so this word is the same on every call regardless of what
        // the caller captured.
        int c = RecomposeScopeImplKt.updateChangedFlags(1573249);
        ActionButton.ActionButton(icon, modifier, size, contentDescription, enabled, color, onClick, composerToUse, c, changedFlags);
        return Unit.INSTANCE;
    }
}
