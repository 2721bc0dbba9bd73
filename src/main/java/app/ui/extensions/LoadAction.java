/*
 * A no-argument action that holds a navigator, a destination and navigation options.
 */
package app.ui.extensions;

import kotlin.jvm.functions.Function0;
import androidx.navigation.NavOptions;
import app.navigation.Navigator;
import com.ramcosta.composedestinations.spec.Direction;

import kotlin.Unit;

/**
 * Captures the route and navigation options, then navigates only when invoked.
 */
public final class LoadAction implements Function0 {
   public final Navigator navigator;
   public final Direction route;
   public final NavOptions navOptions;

   public LoadAction(Navigator navigator, Direction route, NavOptions navOptions) {
      this.navigator = navigator;
      this.route = route;
      this.navOptions = navOptions;
   }

   @Override
   public final Object invoke() {
      // Each call navigates again with the same route and options, so invoking it twice navigates
      // twice.
      this.navigator.navigate(this.route, this.navOptions);
      return Unit.INSTANCE;
   }
}
