/*
 * Runs one of three zero-argument actions, chosen by variant, on a single stored target.
 */
package app.account.screen;

import com.braze.Braze;

import app.navigation.Navigator;
import app.navigation.destinations.WebScreenDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StringActionWrapper implements Function0 {
    // Picks which of the merged lambdas this instance runs.
    public final int variant;
    public final Object target;

    /**
     * The target's type must match the variant; a mismatch throws ClassCastException only when
     * invoke runs.
     */
    public StringActionWrapper(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variant 0 navigates the stored Navigator to a fixed web-screen route, with null as
            // the second argument.
            case 0:
                ((Navigator) this.target).navigate(WebScreenDestination.INSTANCE.createRoute("https://learning.example/account/password/reset/?from_deact=true"), null);
                return Unit.INSTANCE;
            case 1:
                return Braze.A0((Braze) this.target);
            // Any variant other than 0 or 1 treats target as a String.
            default:
                return com.braze.storage.p_2.e((String) this.target);
        }
    }
}
