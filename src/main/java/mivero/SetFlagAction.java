package mivero;

import app.functions.Function1;

import kotlin.Unit;

import routes.RouteOptions;

public final class SetFlagAction implements Function1 {
    @Override
    public final Object invoke(Object p) {
        // The cast throws ClassCastException for any argument that is not RouteOptions.
        RouteOptions pagerState = (RouteOptions) p;
        pagerState.singleTop = true;
        return Unit.INSTANCE;
    }
}
