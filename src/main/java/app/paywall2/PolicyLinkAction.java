/*
 * Zero-argument click action that switches on a kind code fixed at construction. Kind 0 calls a
 * string handler with the privacy policy key and returns Unit. Kinds 1, 2 and the default pass the
 * target, cast to JSONObject, String or a Braze action type, to a static Braze method and return
 * its result.
 */
package app.paywall2;

import com.braze.enums.CardKey;
import functions.ClickAction;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import org.json.JSONObject;

public final class PolicyLinkAction implements ClickAction {
    public final int arg$0;
    public final Object arg$1;

    public PolicyLinkAction(Object target, int kind) {
        this.arg$0 = kind;
        this.arg$1 = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.arg$0;
        Object target = this.arg$1;
        switch (kind) {
            case 0:
                ((Function1) target).invoke("privacy_policy");
                return Unit.INSTANCE;
            case 1:
                // The target must be a JSONObject. The result of CardKey.Provider.a for it is
                // returned as is.
                return CardKey.Provider.a((JSONObject) target);
            case 2:
                // The target must be a String. It is handed to the Braze storage method, and that
                // method's result is returned.
                return com.braze.storage.f0_2.a((String) target);
            default:
                // Any kind above 2 takes this branch, so an unexpected kind still casts the target
                // to the Braze action type.
                return com.braze.triggers.managers.a_2.a((com.braze.triggers.actions.a_2) target);
        }
    }
}
