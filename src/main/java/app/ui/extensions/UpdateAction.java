package app.ui.extensions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import app.navigation.Navigator;
import com.ramcosta.composedestinations.spec.Direction;

import kotlin.Unit;

/**
 * Defers a builder-based navigation until invoked, and always returns Unit.
 */
public final class UpdateAction implements Function0 {
   public final Navigator navigator;
   public final Direction action;
   public final Function1 listener;

   public UpdateAction(Navigator navigationRepository, Direction action, Function1 listener) {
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
