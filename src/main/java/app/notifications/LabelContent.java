/*
 * Captures a label, an alpha and a modifier, and renders SettingsHeader with them when invoked
 * with a Composer. The incoming Integer is only cast, and the flags come from a fixed constant
 * rather than from the caller.
 */
package app.notifications;

import app.install.ChangedFlags;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class LabelContent implements Function2 {
  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    int flags = ChangedFlags.updateChangedFlags(385);
    NotificationSettingsScreenKt.SettingsHeader(label, alpha, modifier, composer, flags);
    return Unit.INSTANCE;
  }

  public final String label;
  public final float alpha;
  public final androidx.compose.ui.d_2 modifier;

  public LabelContent(String label, float alpha, androidx.compose.ui.d_2 modifier, int changed) {
    this.label = label;
    this.alpha = alpha;
    this.modifier = modifier;
  }
}
