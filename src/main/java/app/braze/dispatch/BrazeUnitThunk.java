package app.braze.dispatch;

import com.braze.Braze;

import kotlin.Unit;

import functions.ClickAction;

/** Deferred call; kind 0 calls {@code Braze.E0()}, any other kind does nothing. */
public final class BrazeUnitThunk implements ClickAction {
    public final int kind;

    /**
     * Kind 0 calls Braze; every other kind returns Unit at once without side effects.
     */
    public BrazeUnitThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.E0();
            // Any kind other than 0, including negatives, takes this do-nothing branch.
            default:
                return Unit.a;
        }
    }
}
