/*
 * Returns one of three results chosen by kind. Kind 0 gives a static manager call, kind 1 the
 * shared Unit instance, and every other kind a new enum serializer over all AdvancementState
 * constants.
 */
package app.braze.bridge;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import app.league.AdvancementState;
import app.league.UserLeague;
import attribution.util.EnumValuesProvider;
import callbacks.ClickAction;
import kotlin.Unit;

public final class BrazeInvokerTwelve implements ClickAction
{
    public final int kind;

    public BrazeInvokerTwelve(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                final UserLeague.Companion companion = UserLeague.Companion;
                // values() supplies the constants in declaration order, passed with the qualified
                // name string. A serializer is created on each default invoke.
                return EnumValuesProvider.createEnumSerializer("org.jalmeza.android.domain.league.AdvancementState", AdvancementState.values());
            }
            case 0:
                return BrazeInAppMessageManager.P();
            case 1:
                return Unit.INSTANCE;
        }
    }
}
