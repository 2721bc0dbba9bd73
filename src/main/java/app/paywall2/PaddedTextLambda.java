/*
 * Composes a full-width iridescent text button whose label comes from a string resource and whose
 * click runs the stored action.
 */
package app.paywall2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import app.button.ButtonStyle;
import app.button.ButtonsKt;
import app.endstate2.AnimationSpecs;
import app.endstate2.EndstateDimens;
import app.install.StringResources;
import app.layout.ModifierHelper;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PaddedTextLambda implements Function2 {
    public final Function0 $onClick;

    /**
     * The only caller-supplied size in the button's modifier chain; it goes into the first
     * PaddingKt call next to the fixed 16.
     */
    public final float $horizontalPadding;

    public PaddedTextLambda(Function0 clickAction, float f) {
        this.$onClick = clickAction;
        this.$horizontalPadding = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Uses the same check as the other composables here: when the low two flag bits equal 2
        // the second argument is false, and the else branch runs.
        if (composer2.A(intValue & 1, (intValue & 3) != 2)) {
            String strStringResource = StringResources.stringResource(R.string.widgets_button_on_widget_preview, composer2);
            ButtonStyle.IridescentStyle iridescentStyle = ButtonStyle.IridescentStyle.INSTANCE;
            // The chain starts at full width, then applies two PaddingKt calls, animateContentSize
            // with EndstateDimens.DEFAULT, and finally the SizeKt call taking 52. Modifier order
            // affects the result, so reordering these steps changes layout.
            Modifier buttonModifier = SizeKt.b(AnimationSpecs.animateContentSize(PaddingKt.j(PaddingKt.g(ModifierHelper.fillMaxWidth(Modifier.Companion),
                    this.$horizontalPadding, 16), 0.0f, 0.0f, 0.0f, 4, 7), EndstateDimens.DEFAULT), 0.0f, 52, 1);
            Function0 clickAction = this.$onClick;
            ButtonsKt.textButton(strStringResource, iridescentStyle, clickAction, buttonModifier, false, false, null, composer2, 48, 112);
        } else {
            // A skipped pass emits nothing new and keeps the previously composed button.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
