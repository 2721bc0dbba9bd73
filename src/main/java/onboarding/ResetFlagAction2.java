/*
 * Click action that sets the event sink's isShown state to false on every call and returns Unit,
 * so repeated calls leave it false.
 */
package onboarding;

import functions.ClickAction;
import kotlin.Unit;
import app.nux.NuxEventSink;

public final class ResetFlagAction2 implements ClickAction {
    public final NuxEventSink events;

    public ResetFlagAction2(NuxEventSink events) {
        this.events = events;
    }

    @Override
    public final Object invoke() {
        this.events.isShown.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
