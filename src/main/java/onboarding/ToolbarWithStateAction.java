/*
 * Composable lambda that draws the password step of signup with the stored modifier, text field
 * state, back callback and content action.
 */
package onboarding;

import androidx.compose.ui.d_2;

import app.install.ChangedFlags;
import app.ui.components.TextFieldState;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ToolbarWithStateAction implements Function2 {

  public final d_2 modifier;
  public final TextFieldState state;
  public final Function1 onBack;
  public final ClickAction content;
  public final int flags;

  public ToolbarWithStateAction(d_2 modifier, TextFieldState textFieldState, Function1 lambda, ClickAction c, int i) {
    super();
    this.modifier = modifier;
    state = textFieldState;
    onBack = lambda;
    content = c;
    flags = i;
  }

  @Override public Object invoke(Object p0, Object p1) {
    ((Integer)p1).intValue();
    // Here the flags come last, after the composer, and get their low bit set first, so flags 8
    // gives update(9).
    SignupScreens.passwordStep(this.modifier, this.state, this.onBack, this.content, (Composer)p0, ChangedFlags.update(flags |1));
    return Unit.INSTANCE;
  }
}
