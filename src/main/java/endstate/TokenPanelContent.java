/*
 * Calls XpProgressViews.showXpScore with the captured token state and modifier, plus the composer
 * passed in.
 */
package endstate;

import app.install.ChangedFlags;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import runtime.ValueState;

import kotlin.Unit;

public final class TokenPanelContent implements Function2 {
    public final ValueState tokens;
    public final androidx.compose.ui.d_2 modifier;

    public TokenPanelContent(ValueState tokens, androidx.compose.ui.d_2 modifier, int flags) {
        this.tokens = tokens;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object first, Object second) {
        Composer composer = (Composer)first;
        ((Integer)second).getClass();

        // The mask is always compute(1). The second argument is only checked to be a non-null
        // Integer.
        int changed = ChangedFlags.compute(1);
        XpProgressViews.showXpScore(tokens, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
