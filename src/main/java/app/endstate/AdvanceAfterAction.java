/*
 * "Maybe later" handler for a push-notification prompt screen: it calls the screen's maybe-later
 * callback, then advances the shared progress counter by one.
 */
package app.endstate;

import app.compose.ProgressCounter;
import endstate2.EndstateScreen;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class AdvanceAfterAction
implements Function0 {
    public final EndstateScreen target;
    public final ProgressCounter state;

    public AdvanceAfterAction(EndstateScreen endstateScreen, ProgressCounter progressCounter) {
        this.target = endstateScreen;
        this.state = progressCounter;
    }

    @Override
    public final Object invoke() {
        ((EndstateScreen.PushNotifications)this.target).onClickMaybeLater.invoke();
        ProgressCounter progressCounter = this.state;
        progressCounter.setCount(progressCounter.getCount() + 1);
        return Unit.INSTANCE;
    }
}
