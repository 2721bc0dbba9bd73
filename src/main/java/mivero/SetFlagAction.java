package mivero;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavOptionsBuilder;

public final class SetFlagAction implements Function1 {
    @Override
    public final Object invoke(Object p) {
        // The cast throws ClassCastException for any argument that is not a NavOptionsBuilder.
        NavOptionsBuilder builder = (NavOptionsBuilder) p;
        builder.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
