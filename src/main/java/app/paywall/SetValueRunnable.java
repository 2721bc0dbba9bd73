/*
 * A click action that chooses its behaviour by kind, and each kind reads the two untyped slots as
 * different types. Kind 0 dismisses a banner through the view model. Kind 1 calls Braze.b. Kind 2
 * runs an action and then marks a state flag. Every other kind calls a storage helper with two
 * sets.
 */
package app.paywall;

import com.braze.Braze;
import com.braze.models.outgoing.BrazeProperties;

import java.util.Set;

import analytics.extensions.PromoCampaign;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class SetValueRunnable
implements functions.ClickAction {
    public final int kind;
    public final Object first;
    public final Object second;

    public SetValueRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ((PaywallBannerViewModel)this.first).dismissBanner((PromoCampaign)this.second);
                return Unit.INSTANCE;
            }
            case 1: {
                // Kinds 1 and 3 upward return the library call's value, while kinds 0 and 2 return
                // Unit.
                return Braze.b((String)this.first, (BrazeProperties)this.second);
            }
            case 2: {
                functions.ClickAction action = (functions.ClickAction)this.first;
                MutableState state = (MutableState)this.second;
                // The action runs before the state is set to true. If the action throws, the flag
                // stays unchanged.
                action.invoke();
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                return com.braze.storage.p_2.a((Set)this.first, (Set)this.second);
            }
        }
    }
}
