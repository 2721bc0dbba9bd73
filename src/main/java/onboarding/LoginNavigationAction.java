/*
 * When target is Login, runs onLogin. For any other destination, Main included, it sets the
 * navigator's mode to Main.
 */
package onboarding;

import app.nux.NuxDestination;
import app.nux.SignInData;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LoginNavigationAction implements Function0 {

  public final NuxDestination target;
  public final Function0 onLogin;
  public final SignInData navigator;

  public LoginNavigationAction(NuxDestination nuxDestination, Function0 onLogin, SignInData eventSink) {
    super();
    target = nuxDestination;
    this.onLogin = onLogin;
    navigator = eventSink;
  }

  @Override
  public Object invoke() {
    if (target == NuxDestination.Login) {
      this.onLogin.invoke();
    } else {
      navigator.setMode(NuxDestination.Main);
    }
    return Unit.INSTANCE;
  }
}
