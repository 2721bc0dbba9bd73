/*
 * Captures a user, an index, a click action, a subscription manager and a navigator, and calls
 * SignupPaywallPagesKt.signupPaywallPages again with them each time it is invoked with a Composer.
 */
package onboarding;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import app.navigation.Navigator;
import androidx.compose.runtime.Composer;
import app.startup.User;
import app.subscription2.SubscriptionManager;

import kotlin.Unit;

public final class ComposeRowLambda implements Function2 {
    public final User user;
    /**
     * The index is passed through as given, with no range check here.
     */
    public final int index;
    public final ClickAction onClick;
    public final SubscriptionManager subscriptionManager;
    public final Navigator navigator;

    public ComposeRowLambda(User user, int index, ClickAction onClick, SubscriptionManager subscriptionManager, Navigator navigator, int changed) {
        this.user = user;
        this.index = index;
        this.onClick = onClick;
        this.subscriptionManager = subscriptionManager;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are derived from the constant 1 regardless of the incoming int.
        int flags = ChangedFlags.update(1);
        SignupPaywallPagesKt.signupPaywallPages(this.user, this.index, this.onClick, this.subscriptionManager, this.navigator, composer, flags);
        return Unit.INSTANCE;
    }
}
