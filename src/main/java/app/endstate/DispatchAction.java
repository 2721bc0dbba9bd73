/*
 * Single Function0 whose behaviour is picked by the kind fixed at construction. The two captured
 * objects are cast to whatever that kind needs, so a mismatched pair throws ClassCastException
 * only when invoked.
 */
package app.endstate;

import app.braze.bridge2.FullViewPushSupplier;
import app.endstate2.PageAnimationValues;
import com.braze.events.internal.t_2;
import com.braze.managers.o0_2;
import com.braze.managers.s0_2;

import app.compose.ProgressCounter;
import endstate2.EndstateScreen;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DispatchAction
implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchAction(int n10, Object object, Object object2) {
        this.kind = n10;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final Object invoke() {
        // Kind 0 continues a streak-charges screen and advances the counter by one. Kind 1 returns
        // whatever s0_2.a yields for the two objects, instead of Unit. Every other kind takes the
        // default branch.
        switch (this.kind) {
            case 0: {
                EndstateScreen endstateScreen = (EndstateScreen)this.first;
                ProgressCounter progressCounter = (ProgressCounter)this.second;
                ((EndstateScreen.StreakCharges)endstateScreen).onContinue.invoke();
                progressCounter.setCount(progressCounter.getCount() + 1);
                return Unit.INSTANCE;
            }
            case 1: {
                return s0_2.a((t_2)this.first, (o0_2)this.second);
            }
            default: {
                FullViewPushSupplier supplier = (FullViewPushSupplier)this.first;
                PageAnimationValues pageAnimationValues = (PageAnimationValues)this.second;
                // The supplier is invoked strictly before the commitment callback, and both run on
                // every call of this branch.
                supplier.invoke();
                pageAnimationValues.onShowCommitment.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
