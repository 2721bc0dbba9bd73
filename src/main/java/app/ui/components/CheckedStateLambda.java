/*
 * Draws a visibility toggle button bound to a Boolean MutableState. When the composer does not
 * skip, it builds the filled visibility icon, a localized label, the theme's primary shade 600 and
 * a remembered ToggleOrIntentLambda with variant 0, which flips the state on click. The button
 * receives the negated state, in the position ButtonLambda names enabled.
 */
package app.ui.components;

import app.icons.FilledIcons;
import app.icons.VisibilityIcon;

import app.install.StringResources;

import app.theme.ButtonColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import material.ColorsLocal;
import material.Theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class CheckedStateLambda implements Function2 {
    public final MutableState state;

    public CheckedStateLambda(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        int rawFlags = ((Integer) intChangedFlags).intValue();
        // rawFlags of 2 passes false, letting the composer skip; 0, 1 or 3 pass true and force the
        // body to run.
        if (composerToUse.shouldExecute((rawFlags & 3) != 2, rawFlags & 1)) {
            ImageVector visibilityIcon = VisibilityIcon.getVisibility(FilledIcons.instance);
            float spacing = 10;
            State visibilityState = state;
            // The state must hold a non-null Boolean, since the cast and unboxing fail otherwise.
            boolean isHidden = !((Boolean) visibilityState.getValue()).booleanValue();
            String string = StringResources.getString(2131886763, composerToUse);
            Theme theme = (Theme) composerToUse.consume(ColorsLocal.localTheme);
            long primaryColor = ButtonColors.primary(theme).shade(600);
            // The click action is created only while the slot is empty, so recompositions reuse
            // one instance that keeps holding this same state object.
            Object stableLambda = composerToUse.rememberedValue();
            if (stableLambda == Composer.Companion.Empty) {
                stableLambda = new ToggleOrIntentLambda(visibilityState, 0);
                composerToUse.updateRememberedValue(stableLambda);
            }
            Function0 action = (Function0) stableLambda;
            ActionButton.ActionButton(visibilityIcon, null, spacing, string, isHidden, primaryColor, action, composerToUse, 1573248, 2);
        } else {
            composerToUse.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
