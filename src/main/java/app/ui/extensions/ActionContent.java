/*
 * A composable content lambda that shows a dismissible dialog for the stored action, using the
 * composer passed as the first argument and ignoring the second.
 */
package app.ui.extensions;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ActionContent implements Function2 {
   public final ClickAction content;

   public ActionContent(int classLoader, ClickAction content) {
      this.content = content;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      Composer composer = (Composer)object;
      int flags = ChangedFlags.update(7);
      ContextExtensionsKt.showDismissibleDialog(this.content, composer, flags);
      return Unit.INSTANCE;
   }
}
