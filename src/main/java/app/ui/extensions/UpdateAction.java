package app.ui.extensions;

import builders.BuilderListener;
import kotlin.jvm.functions.Function0;
import app.navigation.Navigator;
import routes.RouteAction;

import kotlin.Unit;

/**
 * Defers a builder-based navigation until invoked, and always returns Unit.
 */
public final class UpdateAction implements Function0 {
   public final Navigator navigator;
   public final RouteAction action;
   public final BuilderListener listener;

   public UpdateAction(Navigator navigationRepository, RouteAction action, BuilderListener listener) {
      this.navigator = navigationRepository;
      this.action = action;
      this.listener = listener;
   }

   @Override
   public final Object invoke() {
      this.navigator.navigateWithBuilder(this.action, this.listener);
      return Unit.INSTANCE;
   }
}
