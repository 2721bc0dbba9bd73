/*
 * Composable body that renders the content and then starts a screen-viewed tracking effect for the
 * route. The effect instance is remembered in the composition, and the effect is keyed on the
 * route.
 */
package app.ui.extensions;

import composables.ComposableLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import ui.Effects;

import kotlin.Unit;

public final class RouteContent implements Function2 {
   public final ComposableLambda content;
   public final String route;

   public RouteContent(ComposableLambda pixSnackbarProvider, String pixTrackableRoute) {
      this.content = pixSnackbarProvider;
      this.route = pixTrackableRoute;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      Composer composer = (Composer)object;
      int changed = (Integer)object2;
      // Passes bit 0 of the changed flags and whether the low two bits differ from 2. When the
      // composer says not to run, skip() keeps the previous output.
      if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
         Integer integer = 0;
         this.content.invoke(composer, integer);
         String route = this.route;
         // The effect object is rebuilt only when the route changed or no value has been
         // remembered yet, so recompositions with the same route reuse one instance.
         boolean routeChanged = composer.changed(route);
         Object effect = composer.rememberedValue();
         if (routeChanged || effect == Composer.Markers.EMPTY) {
            effect = new TrackingScreenViewedEffect(route, null);
            composer.remember(effect);
         }
         // Keyed on route, so the effect restarts whenever the route changes.
         Effects.launchEffect(composer, (Function2)effect, route);
      } else {
         composer.skip();
      }
      return Unit.INSTANCE;
   }
}
