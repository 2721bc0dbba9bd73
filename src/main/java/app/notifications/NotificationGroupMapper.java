/*
 * Converts a list of server notification groups into the view model's NotificationGroup list. For
 * each preference it decides whether the email and push toggles show Enabled, Disabled or
 * Updating. A toggle shows Updating while the captured pending list holds an entry with the same
 * name and that channel's type; otherwise the server's flag decides. A null input yields
 * EmptyList.INSTANCE.
 */
package app.notifications;

import app.api.adapters.NotificationPreferences;
import app.callbacks2.EmptyList;
import app.callbacks2.IterableUtil;
import app.learn.model.NotificationType;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NotificationGroupMapper implements Function1 {
  @Override
  public final Object invoke(Object input) {
    ArrayList result;
    Object pushMatch;
    Object emailMatch;
    List list = (List) input;
    if (list != null) {
      // The output keeps the input order of groups and of preferences. One NotificationGroup is
      // built per input group, even when the group has no preferences.
      ArrayList groups = new ArrayList(IterableUtil.collectionSizeOrDefault(list, 10));
      Iterator groupIterator = list.iterator();
      while (groupIterator.hasNext()) {
        NotificationPreferences.NotificationPreference group = (NotificationPreferences.NotificationPreference) groupIterator.next();
        String groupTitle = group.title;
        Iterable<NotificationPreferences.Preference> iterable = group.preferences;
        ArrayList states = new ArrayList(IterableUtil.collectionSizeOrDefault(iterable, 10));
        for (NotificationPreferences.Preference preference : iterable) {
          // Scans linearly for the first pending entry with this preference's name and type EMAIL.
          // Only whether a match exists is used, so duplicate entries change nothing.
          Iterator emailIterator = this.preferences.iterator();
          while (true) {
            if (emailIterator.hasNext()) {
              emailMatch = emailIterator.next();
              NotificationSettingsViewModel.PreferenceEntry preferenceEntry = (NotificationSettingsViewModel.PreferenceEntry) emailMatch;
              if (preferenceEntry.name.equals(preference.name) && preferenceEntry.type == NotificationType.EMAIL) {
                break;
              }
            } else {
              emailMatch = null;
              break;
            }
          }
          // Each preference triggers two full scans of the pending list, so the work grows with
          // the number of preferences times the number of pending entries.
          boolean emailUpdating = emailMatch != null;
          // Runs the same scan for the PUSH_NOTIF type, so a pending email change never marks push
          // as updating, and the reverse.
          Iterator pushIterator = this.preferences.iterator();
          while (true) {
            if (pushIterator.hasNext()) {
              pushMatch = pushIterator.next();
              NotificationSettingsViewModel.PreferenceEntry preferenceEntry2 = (NotificationSettingsViewModel.PreferenceEntry) pushMatch;
              if (preferenceEntry2.name.equals(preference.name) && preferenceEntry2.type == NotificationType.PUSH_NOTIF) {
                break;
              }
            } else {
              pushMatch = null;
              break;
            }
          }
          boolean pushUpdating = pushMatch != null;
          String name = preference.name;
          String title = preference.title;
          NotificationSettingsViewModel.ToggleState.Companion companion = NotificationSettingsViewModel.ToggleState.Companion;
          boolean emailEnabled = preference.emailEnabled;
          companion.getClass();
          // Updating takes precedence over the server flag. For example, a preference with
          // emailEnabled true and pushEnabled false, plus a pending entry of the same name with
          // type PUSH_NOTIF, gives email Enabled and push Updating.
          states.add(new NotificationSettingsViewModel.PreferenceState(name, title, emailUpdating ? NotificationSettingsViewModel.ToggleState.Updating : emailEnabled ? NotificationSettingsViewModel.ToggleState.Enabled : NotificationSettingsViewModel.ToggleState.Disabled, pushUpdating ? NotificationSettingsViewModel.ToggleState.Updating : preference.pushEnabled ? NotificationSettingsViewModel.ToggleState.Enabled : NotificationSettingsViewModel.ToggleState.Disabled));
        }
        groups.add(new NotificationSettingsViewModel.NotificationGroup(groupTitle, states));
      }
      result = groups;
    } else {
      result = null;
    }
    // Callers never receive null, because missing input maps to the shared empty list.
    return result == null ? EmptyList.INSTANCE : result;
  }

  /**
   * Holds PreferenceEntry items matched by name and NotificationType. The list is iterated for
   * every preference of every group on each invoke.
   */
  public final List preferences;

  public NotificationGroupMapper(NotificationSettingsViewModel viewModel, List preferences) {
    this.preferences = preferences;
  }
}
