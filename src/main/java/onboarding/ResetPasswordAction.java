/*
 * Depending on kind, sends the password-reset path to a callback, forwards the payload to a Braze
 * dispatch call, or advances a ProgressCounter.
 */
package onboarding;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import runtime.ProgressCounter;

public final class ResetPasswordAction implements ClickAction {

  public final int kind;
  public final Object payload;

  public ResetPasswordAction(Object p, int k) {
    super();
    kind = k;
    payload = p;
  }

  @Override public Object invoke() {

    switch (kind) {
    case 0: {
      ((Function1)payload).invoke("account/password/reset");
      return Unit.INSTANCE;
    }
    case 1: return com.braze.dispatch.h_2.a((com.braze.models.i_2)payload);
    default:
      ((ProgressCounter)payload).setCount(((ProgressCounter)payload).getCount() +1);
      return Unit.INSTANCE;
    }
  }
}
