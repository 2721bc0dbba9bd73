package settings;

import app.ui.components.NavButtonsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

/**
 * Shows a navigation button that calls onDismiss, but only while visible is true.
 */
public final class VisibilityLambda implements Function2 {
    public final boolean visible;
    public final Function0 onDismiss;

    public VisibilityLambda(Function0 clickAction, boolean z) {
        this.visible = z;
        this.onDismiss = clickAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer content = (Composer) obj;
        int changed = (Integer) obj2;
        if (content.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (visible) {
                // Each branch opens its own group key, so toggling visibility replaces the group
                // rather than reusing the button's slots.
                content.startReplaceGroup(-1084009670);
                NavButtonsKt.NavButton(null, null, null, this.onDismiss, content, 0, 15);
            } else {
                content.startReplaceGroup(-1085967258);
            }
            content.endReplaceGroup();
        } else {
            content.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
