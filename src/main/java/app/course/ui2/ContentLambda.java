/*
 * Holds every argument of a ServerEqualsPredicate.content call so the call can be rerun later.
 * invoke takes the Composer from its first argument and ignores the second after unboxing it. It
 * then forwards the ten captured values, the Composer, the recomputed flags and defaultBits in the
 * order content expects.
 */
package app.course.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import graphics.TextStyle;
import app.install.ChangedFlags;
import app.ui.components.TextFieldState;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import state.ContentState;
import theme.Colors;
import theme.Typography;

import kotlin.Unit;

public final class ContentLambda implements Function2 {
    public final ContentState state;
    public final Modifier modifier;
    public final TextFieldState owner;
    public final int flags;
    public final TextStyle style;
    public final Colors colors;
    public final Typography typography;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onDismiss;
    /**
     * changedBits is not forwarded as is: invoke ORs it with 1 first, while defaultBits goes
     * through untouched.
     */
    public final int changedBits;
    public final int defaultBits;

    public ContentLambda(
            ContentState state,
            Modifier modifier,
            TextFieldState owner,
            int flags,
            TextStyle style,
            Colors colors,
            Typography typography,
            Function1 onClick,
            Function1 onLongClick,
            Function1 onDismiss,
            int changedBits,
            int defaultBits) {
        this.state = state;
        this.modifier = modifier;
        this.owner = owner;
        this.flags = flags;
        this.style = style;
        this.colors = colors;
        this.typography = typography;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public Object invoke(Object value, Object unused) {
        Composer composer = (Composer) value;
        ((Integer) unused).intValue();
        // This sets the low bit: changedBits 6 becomes 7 before updateChangedFlags, and 7 stays 7.
        int b = ChangedFlags.updateChangedFlags(changedBits | 1);
        ServerEqualsPredicate.content(
                state,
                modifier,
                owner,
                flags,
                style,
                colors,
                typography,
                onClick,
                onLongClick,
                onDismiss,
                composer,
                b,
                defaultBits);
        return Unit.INSTANCE;
    }
}
