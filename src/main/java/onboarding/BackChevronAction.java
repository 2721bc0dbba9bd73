/*
 * Composable body that draws a back-chevron NavButton wired to the stored onBack callback, or
 * skips to the end of its group when the composer declines to run it.
 */
package onboarding;

import app.ui.components.NavButtonsKt;
import app.ui.components.NavIconType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class BackChevronAction implements Function2 {

  public final Function0 onBack;

  public BackChevronAction(Function0 action) {
    super();
    onBack = action;
  }

  @Override public Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer)composerArg;
    int changed = (Integer)changedArg;
    // The first argument is false only when the low two bits of changed equal 2, as with changed=2
    // or 6; changed & 1 is passed as the second argument.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      NavButtonsKt.NavButton(null, null, NavIconType.BackChevron, this.onBack, composer, 384, 11);
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
