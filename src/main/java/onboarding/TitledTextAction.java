/*
 * Composable lambda built by one of two constructors: given a modifier it draws the welcome page,
 * and given a string it draws that text in the bodySmall style of the current typography.
 */
package onboarding;

import androidx.compose.ui.d_2;

import app.install.ChangedFlags;
import app.theme.AppTypography;
import app.theme.TypographyDefaults;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import material.Text;

import androidx.compose.runtime.Composer;

public final class TitledTextAction implements Function2 {
  public final int kind;
  public final Object value;

  public TitledTextAction(d_2 modifier, int i) {
    this.kind = 0;
    this.value = modifier;
  }

  public TitledTextAction(String s) {
    this.kind = 1;
    this.value = s;
  }

  @Override public Object invoke(Object p0, Object p1) {
    switch (kind) {
      case 0: {
        ((Integer) p1).intValue();
        WelcomePageKt.WelcomePage((d_2) value, (Composer) p0, ChangedFlags.update(1));
        break;
      }
      default: {
        String text = (String) value;
        Composer composer = (Composer) p0;
        int intValue = (Integer) p1;
        // In this call the low bit comes first and the skip test second, and when the call returns
        // false the text is skipped through composer.skip().
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
          // bodySmall is read from the composition's current typography through localTextStyles.
          Text.render(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
              ((AppTypography) composer.consume(TypographyDefaults.localTextStyles)).bodySmall, composer, 0, 0, 65534);
        } else {
          composer.skip();
        }
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
