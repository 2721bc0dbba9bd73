/*
 * Shows a NavButton wired to the dismiss callback only while visible is true. When shouldExecute
 * returns false, the group is skipped entirely.
 */
package settings;

import app.ui.components.NavButtonsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class VisibilityLambda implements Function2 {
    public final boolean visible;
    public final Function0 onDismiss;

    public VisibilityLambda(Function0 onDismiss, boolean visible) {
        this.visible = visible;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (visible) {
                composer.startReplaceGroup(-1084009670);
                // onDismiss is the only argument set here; the other NavButton parameters keep the
                // values passed in this call.
                NavButtonsKt.NavButton(null, null, null, this.onDismiss, composer, 0, 15);
            } else {
                // An empty group with its own key keeps group starts and ends balanced when
                // nothing is shown.
                composer.startReplaceGroup(-1085967258);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
