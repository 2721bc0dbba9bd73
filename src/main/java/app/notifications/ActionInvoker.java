/*
 * Runs one of three no-argument actions on a stored target, chosen by the integer kind given at
 * construction: disposing the target, passing it to a static call, or navigating up. The caller
 * must pair each kind with a target of the matching type.
 */
package app.notifications;

import com.braze.events.BrazeUserChangeEvent;

import disposables.Disposable;

import app.navigation.Navigator;

import functions.ClickAction;

import kotlin.Unit;

public final class ActionInvoker implements ClickAction {
  @Override
  public final Object invoke() {
    // Kind 0 expects a Disposable or null, and kind 1 expects a BrazeUserChangeEvent. Every other
    // value expects a Navigator, so any kind outside 0 and 1 navigates up. A mismatched target
    // fails with ClassCastException at the cast.
    switch (this.kind) {
      case 0:
        {
          Disposable disposable = (Disposable) target;
          if (disposable != null) {
            disposable.dispose();
          }
          return Unit.INSTANCE;
        }
      case 1:
        return com.braze.managers.h_2.a((BrazeUserChangeEvent) this.target);
      default:
        ((Navigator) this.target).navigateUp();
        return Unit.INSTANCE;
    }
  }

  public final int kind;
  public final Object target;

  public ActionInvoker(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
