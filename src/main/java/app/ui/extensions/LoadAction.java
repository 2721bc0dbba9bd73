package app.ui.extensions;

import kotlin.jvm.functions.Function0;
import androidx.navigation.NavOptions;
import app.navigation.Navigator;
import com.ramcosta.composedestinations.spec.Direction;

import kotlin.Unit;

/**
 * Captures the route and listener, then navigates only when invoked.
 */
public final class LoadAction implements Function0 {
   public final Navigator navigator;
   public final Direction route;
   public final NavOptions listener;

   public LoadAction(Navigator navigationRepository, Direction action, NavOptions listener) {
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
