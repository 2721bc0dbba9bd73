/*
 * A no-argument action that navigates to the captured direction. The navigator applies the
 * captured builder block to configure the navigation.
 */
package app.ui.extensions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import app.navigation.Navigator;
import com.ramcosta.composedestinations.spec.Direction;

import kotlin.Unit;

public final class UpdateAction implements Function0 {
   public final Navigator navigator;
   public final Direction action;
   public final Function1 block;

   public UpdateAction(Navigator navigator, Direction action, Function1 block) {
      this.navigator = navigator;
      this.action = action;
      this.block = block;
   }

   @Override
   public final Object invoke() {
      // Each invoke navigates again, and the block is run by the navigator rather than here.
      this.navigator.navigateWithBuilder(this.action, this.block);
      return Unit.INSTANCE;
   }
}
