/*
 * Holds the groups, header and footer slots and the modifier for SettingsList, and renders the
 * list when invoked as a two-argument function with a Composer and an Integer. The Integer is only
 * cast and never read, so the flags passed on always derive from the constant 1.
 */
package app.notifications;

import app.install.ChangedFlags;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class GroupListContent implements Function2 {
  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    int flags = ChangedFlags.updateChangedFlags(1);
    NotificationSettingsScreenKt.SettingsList(groups, header, footer, modifier, composer, flags);
    return Unit.INSTANCE;
  }

  public final List groups;
  public final Function2 header;
  public final Function2 footer;
  public final androidx.compose.ui.d_2 modifier;

  public GroupListContent(List groups, Function2 header, Function2 footer, androidx.compose.ui.d_2 modifier, int changed) {
    this.groups = groups;
    this.header = header;
    this.footer = footer;
    this.modifier = modifier;
  }
}
