package ui.compose;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.compose.ui.layout.Placeable;

/**
 * {@link Function1} that places the held {@link Placeable} at (0, 0) within the
 * {@link Placeable.PlacementScope} it is invoked on.
 */
public final class ScopeAction implements Function1 {
    public final Placeable placeable;

    public ScopeAction(Placeable placeable) {
        this.placeable = placeable;
    }


    /**
     * @param receiver Invoked on {@link Placeable.PlacementScope} object
     * @return {@link Unit#INSTANCE}
     */
    @Override
    public final Object invoke(Object receiver) {
        // The receiver must be a PlacementScope, otherwise a ClassCastException is thrown; the
        // placeable always goes to position zero, zero.
        ((Placeable.PlacementScope) receiver).place(this.placeable, 0, 0, 0.0F);
        return Unit.INSTANCE;
    }
}
