/*
 * A composable lambda that makes the captured experiment store available to its content. It
 * forwards to CompositionLocals with the composer from the first argument and a fixed flags value.
 */
package app.ui.extensions;

import composables.ComposableLambda;
import experiment.ExperimentStore;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ListContent
implements Function2 {
    public final ExperimentStore experimentStore;
    public final ComposableLambda content;

    public ListContent(ExperimentStore experimentStore, ComposableLambda composableLambda, int changed) {
        this.experimentStore = experimentStore;
        this.content = composableLambda;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int flags = RecomposeScopeImplKt.updateChangedFlags(49);
        CompositionLocals.provideExperiments(this.experimentStore, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
