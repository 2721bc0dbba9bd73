/*
 * A ClickAction that switches on kind: kind 0 treats target as a Navigator, opens the name
 * settings destination and returns Unit. Kind 1 casts target to Exception, and any other kind
 * casts it to the type its static helper takes; either way the helper's result is returned.
 */
package app.account;

import app.navigation.Navigator;

import app.navigation.destinations.NameSettingsScreenDestination;

import com.braze.requests.w_2;

import functions.ClickAction;

import kotlin.Unit;

public final class DeferredCall implements ClickAction
{
  public final int kind;
  public final Object target;

  public DeferredCall(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
        case 0:
          ((Navigator)target).navigate(NameSettingsScreenDestination.INSTANCE, null);
          return Unit.INSTANCE;
        case 1:
          return com.braze.managers.a_2.a((Exception) target);
        default:
          return w_2.a((com.braze.models.response.d_2) target);
    }
  }
}
