/*
 * Stores the model and four callbacks of a SubscriptionContent call and replays that call when
 * invoked. The first argument is cast to Composer, the second is ignored, and Unit.a is returned.
 */
package app.ui.screen;

import D7.E0_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import hc.SubscriptionInfo;

import kotlin.Unit;

public final class ButtonRecomposeAction implements Function2 {
    public final SubscriptionInfo model;
    public final Function0 onBack;
    public final Function0 onRefresh;
    public final Function2 content;
    public final Function0 onAction;

    public ButtonRecomposeAction(SubscriptionInfo model, Function0 onBack, Function0 onRefresh, Function2 content, Function0 onAction, int changedFlags) {
        this.model = model;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.content = content;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The flag value is fixed at E0_2.b(1) on every replay, so only the stored model and
        // callbacks differ between instances.
        int changedFlags = E0_2.b(1);
        SubscriptionSettingsContent.SubscriptionContent(model, onBack, onRefresh, content, onAction, composer, changedFlags);
        return Unit.a;
    }
}
