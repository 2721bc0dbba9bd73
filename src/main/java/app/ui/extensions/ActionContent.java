package app.ui.extensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ActionContent implements Function2 {
   public final Function0 content;

   /**
    * The int argument is ignored, and the flags passed on are always 7.
    */
   public ActionContent(int classLoader, Function0 content) {
      this.content = content;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      Composer composer = (Composer)object;
      int flags = RecomposeScopeImplKt.updateChangedFlags(7);
      ContextExtensionsKt.showDismissibleDialog(this.content, composer, flags);
      return Unit.INSTANCE;
   }
}
