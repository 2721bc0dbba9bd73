/*
 * Zero-argument click action whose behaviour is picked by a kind code fixed at construction. The
 * single target object is cast to the type that kind expects. Kind 0 reads a ListState's current
 * value, and kind 1 attaches a lifecycle observer to a ScreenOwner. Any other kind passes the
 * string target to ValidationUtils.k and returns its result.
 */
package app.paywall2;

import com.braze.support.ValidationUtils;
import foundation.ListState;
import functions.ClickAction;
import lifecycle.OwnerObserver;
import lifecycle.ScreenOwner;

import kotlin.Unit;

public final class DispatchAction implements ClickAction {
    public final int arg$0;
    public final Object arg$1;

    public DispatchAction(Object target, int kind) {
        this.arg$0 = kind;
        this.arg$1 = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.arg$0;
        Object target = this.arg$1;
        // A target whose type does not match its kind fails with a ClassCastException at the cast.
        switch (kind) {
            case 0:
                return ((ListState) target).current();
            case 1:
                ScreenOwner this_DisposableEffect = (ScreenOwner) target;
                // Every invocation creates a new OwnerObserver wrapping the same owner.
                this_DisposableEffect.getLifecycle().addObserver(new OwnerObserver(this_DisposableEffect));
                return Unit.INSTANCE;
            default:
                return ValidationUtils.k((String) target);
        }
    }
}
