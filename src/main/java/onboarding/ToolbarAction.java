/*
 * Composable lambda that draws the age step of signup from a text field state, a modifier and a
 * content action.
 */
package onboarding;

import androidx.compose.ui.d_2;

import app.install.ChangedFlags;
import app.ui.components.TextFieldState;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ToolbarAction implements Function2 {

  public final d_2 modifier;
  public final TextFieldState state;
  public final ClickAction content;
  public final int flags;

  public ToolbarAction(int i, TextFieldState textFieldState, d_2 modifier, ClickAction c) {
    super();
    this.modifier = modifier;
    state = textFieldState;
    content = c;
    flags = i;
  }

  @Override public Object invoke(Object p0, Object p1) {
    ((Integer)p1).intValue();
    // ageStep takes the flags first and the composer fourth, and flags gets its low bit set first,
    // so 0 becomes 1.
    SignupScreens.ageStep(ChangedFlags.update(flags |1), this.state, this.modifier, (Composer)p0, this.content);
    return Unit.INSTANCE;
  }
}
