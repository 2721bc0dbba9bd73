/*
 * A composable lambda that renders animated content driven by the captured toggle state. It passes
 * along the snackbar-dismiss callback and a fixed flags value.
 */
package app.ui.extensions;

import constraints.ToggleState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ScreenContent
implements Function2 {
   public final ToggleState state;
   public final Function1 onDismissSnackbar;

   public ScreenContent(ToggleState rememberSaveableMutableState, Function1 onDismissSnackbar, int changed) {
      this.state = rememberSaveableMutableState;
      this.onDismissSnackbar = onDismissSnackbar;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      Composer composer = (Composer)object;
      int flags = RecomposeScopeImplKt.updateChangedFlags(1);
      AnimationKt.render(this.state, this.onDismissSnackbar, composer, flags);
      return Unit.INSTANCE;
   }
}
