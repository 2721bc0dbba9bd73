package onboarding;

import app.ui.components.NavButtonsKt;
import app.ui.components.NavIconType;

import functions.ClickAction;
import functions.Function2;

import kotlin.Unit;

import runtime.Composer;

/**
 * Draws a back chevron button that calls the stored action, or skips when the composer reports
 * nothing changed.
 */
public final class BackChevronAction implements Function2 {

  public final ClickAction onBack;

  public BackChevronAction(ClickAction action) {
    super();
    onBack = action;
  }

  @Override public Object invoke(Object p0, Object p1) {
    Composer composer = (Composer)p0;
    int intValue = (Integer)p1;
    // Low bits of the int: bit 0 is passed on, and the value 2 in the low two bits means skip.
    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
      NavIconType navIconType = NavIconType.BackChevron;
      ClickAction lambda = this.onBack;
      // 384 and 11 are passed through unchanged to the button as flags.
      NavButtonsKt.NavButton(null, null, navIconType, lambda, composer, 384, 11);
    } else {
      composer.skip();
    }
    return Unit.INSTANCE;
  }
}
