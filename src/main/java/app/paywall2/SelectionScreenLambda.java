/*
 * Renders the auth form through AuthForm.content for the stored content model. It uses the option
 * from the current selection and forwards selection changes to onSelect.
 */
package app.paywall2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.Modifier;
import app.layout.ModifierHelper;
import app.paywall.OptionSelection;
import app.paywall.PaywallModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class SelectionScreenLambda implements Function2 {
    public final PaywallModel.Content $model;

    public final OptionSelection $selection;

    public final Function1 $onSelect;

    public SelectionScreenLambda(PaywallModel.Content model, OptionSelection selection, Function1 onSelect) {
        this.$model = model;
        this.$selection = selection;
        this.$onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Composes only when the flag check passes; its second argument is false when the low two
        // flag bits equal 2. Otherwise skipToGroupEnd runs.
        if (composer2.A(intValue & 1, (intValue & 3) != 2)) {
            OptionSelection selection = this.$selection;
            // A null selection yields a null option, which AuthForm.content receives as is.
            PaywallModel.Option option = selection != null ? selection.option : null;
            Modifier modifier = PaddingKt.g(ModifierHelper.fillMaxWidth(Modifier.Companion), 16, 12);
            // Flags here are 0, unlike the fixed 1 used by the kind-0 branch of AuthScreenContent
            // for the same form.
            AuthForm.content(this.$model, option, modifier, this.$onSelect, composer2, 0);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
