package onboarding;

import app.nux.NuxDestination;
import app.nux.NuxEventSink;

import functions.ClickAction;

import kotlin.Unit;

/**
 * Runs the login action only for the Login destination; every other destination sends Main.
 */
public final class LoginNavigationAction implements ClickAction {

  public final NuxDestination target;
  public final ClickAction onLogin;
  public final NuxEventSink navigator;

  public LoginNavigationAction(NuxDestination nuxDestination, ClickAction c, NuxEventSink eventSink) {
    super();
    target = nuxDestination;
    onLogin = c;
    navigator = eventSink;
  }

  @Override
  public Object invoke() {
    // Compared by reference, so only the Login constant itself matches.
    if (target == NuxDestination.Login) {
      this.onLogin.invoke();
    } else {
      navigator.send(NuxDestination.Main);
    }
    return Unit.INSTANCE;
  }
}
