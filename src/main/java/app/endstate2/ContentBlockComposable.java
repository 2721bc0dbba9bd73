/*
 * Captures three callbacks and a changed mask, then renders PremiumOfferScreen.PremiumOfferContent
 * with them each time it is invoked with a Composer. The three actions are passed in the same
 * order they were given to the constructor.
 */
package app.endstate2;

import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentBlockComposable implements Function2 {
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    /**
     * This is the caller's changed mask. invoke ORs in 1 before handing it to updateChangedFlags,
     * so a changed value of 6 is passed on as 7.
     */
    public final int changed;

    public ContentBlockComposable(Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changed) {
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.changed = changed;
    }

    @Override // eb.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        PremiumOfferScreen.PremiumOfferContent(this.firstAction, this.secondAction, this.thirdAction, composer, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
