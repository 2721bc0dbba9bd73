/*
 * A ClickAction that switches on kind: kind 0 treats target as a Navigator, opens the email
 * settings destination and returns Unit. Any other kind casts target to String and returns the
 * result of a static method on the user class.
 */
package app.account;

import app.navigation.Navigator;

import app.navigation.destinations.EmailSettingsScreenDestination;

import com.braze.BrazeUser;

import functions.ClickAction;

import kotlin.Unit;

public final class DeferredBrazeCall implements ClickAction
{
  public final int kind;
  public final Object target;

  public DeferredBrazeCall(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
    case 0:
        ((Navigator)target).navigate(EmailSettingsScreenDestination.instance, null);

        return Unit.INSTANCE;
    default:

        return BrazeUser.d((String)target);
    }

  }
}
