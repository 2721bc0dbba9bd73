/*
 * Stateless composable lambda that draws the signup animation, passing ChangedFlags.update(1)
 * ahead of the composer.
 */
package onboarding;

import app.install.ChangedFlags;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ScopeIntegerAction implements Function2 {

  @Override public Object invoke(Object p0, Object p1) {
    ((Integer)p1).intValue();
    SignupPaywallPagesKt.signupAnimation(ChangedFlags.update(1), (Composer)p0);
    return Unit.INSTANCE;
  }
}
