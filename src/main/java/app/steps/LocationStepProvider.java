/*
 * A ClickAction whose kind picks what invoke returns from the captured object. Kind 0 hands a
 * StepData to StepData.c, and any other kind passes an IBrazeLocation to a_2.b.
 */
package app.steps;

import com.braze.models.IBrazeLocation;
import com.braze.ui.actions.brazeactions.steps.StepData;

import functions.ClickAction;

public final class LocationStepProvider implements ClickAction {

    public final int kind;

    public final Object time;

    public LocationStepProvider(Object obj, int i) {
        this.kind = i;
        this.time = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StepData.c((StepData) this.time);
            default:
                return com.braze.models.outgoing.event.a_2.b((IBrazeLocation) this.time);
        }
    }
}
