/*
 * A restartable composable lambda that recomposes screen tracking with the captured resource,
 * inserter map and content. It re-supplies the original changed and default flags.
 */
package app.ui.extensions;

import composables.ComposableLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import routes.ScreenResource;
import androidx.compose.runtime.Composer;

import java.util.Map;

import kotlin.Unit;

public final class ComposeContent implements Function2 {
   public final ScreenResource resource;
   public final Map inserters;
   public final ComposableLambda content;
   public final int changed;
   public final int defaults;

   public ComposeContent(ScreenResource resource, Map inserters, ComposableLambda content, int $changed, int $default) {
      this.resource = resource;
      this.inserters = inserters;
      this.content = content;
      this.changed = $changed;
      this.defaults = $default;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      Composer composer = (Composer)object;
      // Sets the lowest bit of the stored changed flags before passing them through
      // updateChangedFlags. The defaults bitmask is forwarded unchanged, and invoke's second
      // argument is ignored.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      CompositionLocals.provideScreenTracking(this.resource, this.inserters, this.content, composer, flags, this.defaults);
      return Unit.INSTANCE;
   }
}
