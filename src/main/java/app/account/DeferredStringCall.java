/*
 * A ClickAction switching on kind: kind 0 opens the age settings destination on the Navigator
 * target and returns Unit. Any other kind casts target to String and returns the result of a
 * static call on the user class.
 */
package app.account;

import app.navigation.Navigator;

import app.navigation.destinations.AgeSettingsScreenDestination;

import com.braze.BrazeUser;

import functions.ClickAction;

import kotlin.Unit;

public final class DeferredStringCall implements ClickAction
{
  public final int kind;
  public final Object target;

  public DeferredStringCall(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
    case 0:
        ((Navigator)target).navigate(AgeSettingsScreenDestination.INSTANCE, null);

        return Unit.INSTANCE;
    default:
        return BrazeUser.s((String)target);
    }

  }
}
