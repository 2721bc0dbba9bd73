package app.ui.extensions;

import kotlin.jvm.functions.Function0;
import nav.NavigationListener;
import app.navigation.Navigator;
import routes.NavRoute;

import kotlin.Unit;

/**
 * Captures the route and listener, then navigates only when invoked.
 */
public final class LoadAction implements Function0 {
   public final Navigator navigator;
   public final NavRoute route;
   public final NavigationListener listener;

   public LoadAction(Navigator navigationRepository, NavRoute action, NavigationListener listener) {
      this.navigator = navigationRepository;
      this.route = action;
      this.listener = listener;
   }

   @Override
   public final Object invoke() {
      this.navigator.navigate(this.route, this.listener);
      return Unit.INSTANCE;
   }
}
