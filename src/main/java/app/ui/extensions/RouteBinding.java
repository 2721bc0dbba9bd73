/*
 * A restartable composable lambda that recomposes named screen tracking. It passes the captured
 * resource, route string, inserter map and content back to CompositionLocals.
 */
package app.ui.extensions;

import composables.ComposableLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import routes.ScreenResource;
import androidx.compose.runtime.Composer;

import java.util.Map;

import kotlin.Unit;

public final class RouteBinding
implements Function2 {
    public final ScreenResource resource;
    public final String route;
    public final Map inserters;
    public final ComposableLambda content;
    public final int changed;

    public RouteBinding(ScreenResource resource, String route, Map inserters, ComposableLambda content, int changed) {
        this.resource = resource;
        this.route = route;
        this.inserters = inserters;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // Same pattern as the other restart lambdas here: the lowest bit is ORed into the stored
        // flags before updateChangedFlags. Invoke's second argument is ignored.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CompositionLocals.provideNamedScreenTracking(this.resource, this.route, this.inserters, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
