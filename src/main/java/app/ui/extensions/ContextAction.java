/*
 * A no-argument action that uses target in one of three ways, chosen by kind.
 */
package app.ui.extensions;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import kotlin.Unit;

public final class ContextAction implements Function0 {
   public final int kind;
   public final Object target;

   public ContextAction(Object context, int r) {
      this.kind = r;
      this.target = context;
   }

   @Override
   public final Object invoke() {
      // Kind 0 opens the Play Store listing for the Google Play services package and returns Unit.
      // Kind 1 needs a String target, and any other kind needs the i_2 model type.
      switch (this.kind) {
         case 0:
            ContextExtensionsKt.openPlayStoreListing((Context)this.target, "com.google.android.gms");
            return Unit.INSTANCE;
         case 1:
            return com.braze.communication.dust.h_2.d((String)this.target);
         default:
            return com.braze.managers.z_2.b((com.braze.models.i_2)this.target);
      }
   }
}
