/*
 * Callback that captures a float progress value and a SlotContent. When invoked with a Composer,
 * it draws ReviewComponents.progress with them.
 */
package app.paywall2;

import app.install.ChangedFlags;
import content.SlotContent;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ProgressLambda implements Function2 {
    public final float arg$0;
    public final SlotContent arg$1;

    public ProgressLambda(float progress, SlotContent slotContent, int changed) {
        this.arg$0 = progress;
        this.arg$1 = slotContent;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer p02 = (Composer) composer;
        ((Integer) num).intValue();
        // The flags come from the fixed value 55, so they do not depend on the Integer argument.
        ReviewComponents.progress(this.arg$0, this.arg$1, p02, ChangedFlags.update(55));
        return Unit.INSTANCE;
    }
}
