/*
 * Renders StreakMessages.renderBody from a message state, two States, a state-change handler and a
 * modifier each time it is invoked with a Composer.
 */
package app.endstate2;

import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import e0.MessageState;
import e0.State;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StreakContentComposable implements Function2 {
    public final MessageState messageState;
    public final State firstState;
    /**
     * firstState and secondState share the type State, so swapping them at construction compiles
     * but passes each in the other's place. Keep constructor order.
     */
    public final State secondState;
    public final StateChangeHandler onStateChange;
    public final Modifier modifier;

    public StreakContentComposable(MessageState messageState, State firstState, State secondState, StateChangeHandler onStateChange, Modifier modifier, int i) {
        this.messageState = messageState;
        this.firstState = firstState;
        this.secondState = secondState;
        this.onStateChange = onStateChange;
        this.modifier = modifier;
    }

    @Override // eb.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Passes the fixed value 24577 to updateChangedFlags rather than 1. The Integer argument's
        // value is never read, only its type.
        StreakMessages.renderBody(this.messageState, this.firstState, this.secondState, this.onStateChange, this.modifier, composer, ChangedFlags.updateChangedFlags(24577));
        return Unit.INSTANCE;
    }
}
