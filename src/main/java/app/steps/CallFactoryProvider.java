/*
 * A ClickAction whose kind picks what invoke returns. Kind 0 hands the captured StepData to
 * StepData.a, kind 1 returns the instance itself as a Call.Factory, and any other kind passes it
 * to Braze.K.
 */
package app.steps;

import com.braze.Braze;
import com.braze.ui.actions.brazeactions.steps.StepData;

import functions.ClickAction;

import okhttp3.Call;

public final class CallFactoryProvider implements ClickAction {

    public final int kind;

    public final Object instance;

    public CallFactoryProvider(Object obj, int i) {
        this.kind = i;
        this.instance = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StepData.a((StepData) this.instance);
            case 1:
                return (Call.Factory) this.instance;
            default:
                return Braze.K((Braze) this.instance);
        }
    }
}
