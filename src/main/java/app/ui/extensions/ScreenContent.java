package app.ui.extensions;

import constraints.ToggleState;
import functions.Function1;
import functions.Function2;
import app.install.ChangedFlags;
import ui.Composer;

import kotlin.Unit;

public final class ScreenContent
implements Function2 {
   public final ToggleState state;
   public final Function1 onDismissSnackbar;

   /**
    * The changed argument is accepted but not stored.
    */
   public ScreenContent(ToggleState rememberSaveableMutableState, Function1 onDismissSnackbar, int changed) {
      this.state = rememberSaveableMutableState;
      this.onDismissSnackbar = onDismissSnackbar;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      Composer composer = (Composer)object;
      // The flag value is fixed at 1 and does not depend on what the caller passed.
      int flags = ChangedFlags.update(1);
      AnimationKt.render(this.state, this.onDismissSnackbar, composer, flags);
      return Unit.INSTANCE;
   }
}
